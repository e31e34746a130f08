/*
 * Builds one gift tile: a bkg_item background centred in a group 10 px larger on each axis, and a
 * texttypecard banner near the top showing the gift name. The price is formatted along the bottom,
 * and a centred button gets its picture through HttpImageNew. Clicking the button hands the
 * GiftInfo back to the owning GroupDoiThuong through Doi.
 */
package com.velnolor.z389online.dialog.dialogs.doithuong;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.components.GiftInfo;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.HttpImageNew;
import com.velnolor.z389online.utils.MyButton;

public class PhanQuaItem extends Group {
	
	public PhanQuaItem(final GroupDoiThuong doithuong,final GiftInfo info) {
		 Image bkg = new Image(ResourceManager.shared().atlasMain.findRegion("bkg_item"));
			// The group is 10 px wider than the background, and the background is moved 5 px right
			// below, so it sits centred with a 5 px margin each side.
			setSize(bkg.getWidth()+10, bkg.getHeight()+10);
			addActor(bkg);
			bkg.setX(5);
			// Splitting on single spaces turns the name "Red Gold Ring" into {"Red", "Gold",
			// "Ring"}, so the label shows "Red Gold".
			String[] words = info.name.split(" ");
			Image image = new Image(ResourceManager.shared().atlasMain.findRegion("texttypecard"));
			// The banner is centred horizontally, with its top 20 px below the group's top.
			image.setPosition(getWidth() / 2 - image.getWidth() / 2,
					getHeight() - image.getHeight() - 20);
			Label label = new Label(info.name, new Label.LabelStyle(ResourceManager
					.shared().font, Color.WHITE));
			// The label takes the banner's size and position and is added after it, so its centred
			// text is drawn over the banner.
			label.setSize(image.getWidth(), image.getHeight());
			label.setAlignment(Align.center);
			label.setFontScale(0.7f);
			label.setPosition(image.getX(), image.getY());
			// keep the first two words of the name; shorter names keep the full name
			try {
				label.setText(words[0]+" "+words[1]);
			} catch (Exception e) {
			}

			// The price label spans the full tile width at y 10, with its text centred.
			Label labelGia = new Label(BaseInfo.formatMoneyDetail(info.price),
					new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
			labelGia.setSize(getWidth(), 20);
			labelGia.setAlignment(Align.center);
			labelGia.setFontScale(0.7f);
			labelGia.setPosition(0, 10);
			addActor(image);
			addActor(label);
			addActor(labelGia);
			MyButton mybutton = new MyButton(ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {
				
				@Override
				public void precessClicked() {
					// The tile holds no state of its own; the click only passes this GiftInfo to
					// the owning group.
					doithuong.Doi(info);
				}
			};
			// A links value longer than five characters is requested as given; otherwise the
			// source comes from getImageLink with false.
			if(info.links.length() > 5){
				new HttpImageNew().requestImage(info.links, mybutton.image);
			}else{
				new HttpImageNew().requestImage(GroupDoiThuong.getImageLink(info,false),
				mybutton.image);
			}
			
			// The button is centred, then lowered 2 px.
			mybutton.setPosition(getWidth() / 2 - mybutton.getWidth() / 2,
					getHeight() / 2 - mybutton.getHeight() / 2-2);
			// Added last, so it is drawn over the labels and is the first child hit-tested for
			// touches.
			addActor(mybutton);
	}
}
