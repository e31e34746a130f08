/*
 * Draws a looping frame animation built from the atlas sprites named doithuong. Each frame is
 * shown for 0.1 s, and the group is sized to the first region of that name.
 */
package com.velnolor.z389online.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.velnolor.z389online.manager.ResourceManager;

public class DoiThuong extends Group {
	TextureRegion currentFrame;
	float timeDL;
	private Animation<TextureRegion> animation;
	private boolean isStart;
	float stateTime;
	public DoiThuong(){
		animation = new Animation(0.1f, ResourceManager.shared().atlasMain.createSprites("doithuong"), Animation.PlayMode.LOOP);
		setSize(ResourceManager.shared().atlasMain.findRegion("doithuong").getRegionWidth(), 
				ResourceManager.shared().atlasMain.findRegion("doithuong").getRegionHeight());
		isStart = true;
		stateTime = 0;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
			// Time advances by the frame delta inside draw, not act. The current frame is drawn at
			// the group's position at its natural size; children and parentAlpha are not used.
			stateTime += Gdx.graphics.getDeltaTime();
			currentFrame = animation.getKeyFrame(stateTime, true);
			timeDL+=Gdx.graphics.getDeltaTime();
			if(timeDL >= 1.8f){
				timeDL =0;
			}
			batch.draw(currentFrame, getX(), getY());
		
	}
}
