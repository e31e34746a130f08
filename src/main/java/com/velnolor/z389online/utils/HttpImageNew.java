/*
 * Fetches an image over HTTP with libGDX networking and, on a 200 reply, decodes the bytes into a
 * texture that becomes the given Image's drawable.
 */
package com.velnolor.z389online.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

// Any failure leaves the image as it was.
public class HttpImageNew {
	public void requestImage(String url, final Image image) {
		try {
			Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
			request.setUrl(url);
			Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
				@Override
				public void handleHttpResponse(Net.HttpResponse response) {
					// Only status 200 goes on to decoding; any other status returns here.
					if (response.getStatus().getStatusCode() != 200)
						return;
					final byte[] bytes = response.getResult();
					// The response arrives off the render thread, and creating a Texture needs the
					// GL context, so decoding and setDrawable are posted to the render thread.
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							try {
								Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
								image.setDrawable(new TextureRegionDrawable(new TextureRegion(new Texture(pixmap))));
								// The pixels have been uploaded into the Texture, so the Pixmap is
								// no longer needed.
								pixmap.dispose();
							} catch (Exception e) {
							}
						}
					});
				}

				@Override
				public void failed(Throwable t) {
				}

				@Override
				public void cancelled() {
				}
			});
		} catch (Exception e) {
		}
	}
}
