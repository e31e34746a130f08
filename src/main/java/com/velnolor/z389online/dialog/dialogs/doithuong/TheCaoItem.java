/*
 * Builds one gift tile: a bkg_item background in a group 10 px larger on each axis, and a
 * texttypecard banner 20 px below the top holding a shortened name. The formatted price runs near
 * the bottom, and a centred button gets its picture through HttpImageNew. A click passes the
 * GiftInfo to GroupDoiThuong.Doi. Unlike PhanQuaItem, it keeps the name's third and fourth words,
 * leaves the background at x 0, and asks getImageLink with true.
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

public class TheCaoItem extends Group {
    public TheCaoItem(final GroupDoiThuong doithuong, final GiftInfo info) {
        Image bkg = new Image(ResourceManager.shared().atlasMain.findRegion("bkg_item"));
        setSize(bkg.getWidth() + 10, bkg.getHeight() + 10);
        // The background stays at x 0, so the extra 10 px of width lies to its right, and the
        // centred banner and button sit 5 px right of the background's centre.
        addActor(bkg);
        // Splitting on single spaces turns "Mobile card value 50000" into four words, so the label
        // becomes "value 50000"; a name of three words or fewer keeps its full text.
        String[] words = info.name.split(" ");
        Image image = new Image(ResourceManager.shared().atlasMain.findRegion("texttypecard"));
        image.setPosition(getWidth() / 2 - image.getWidth() / 2,
                getHeight() - image.getHeight() - 20);
        Label label = new Label(info.name, new Label.LabelStyle(ResourceManager
                .shared().font, Color.WHITE));
        // The label takes the banner's size and position, so its centred text lies over the
        // banner; the label is added after the banner and drawn above it.
        label.setSize(image.getWidth(), image.getHeight());
        label.setAlignment(Align.center);
        label.setFontScale(0.7f);
        label.setPosition(image.getX(), image.getY());
        Label labelGia = new Label(BaseInfo.formatMoneyDetail(info.price),
                new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        // The price label spans the full group width at y 10, with its text centred.
        labelGia.setSize(getWidth(), 20);
        labelGia.setAlignment(Align.center);
        labelGia.setFontScale(0.7f);
        labelGia.setPosition(0, 10);
        addActor(image);
        addActor(label);
        addActor(labelGia);
        // keep the third and fourth words of the name; shorter names keep the full name
        try {
            label.setText(words[2] + " " + words[3]);
        } catch (Exception e) {
        }

        // The button is added after the labels, so it is drawn over them and hit-tested before
        // them.
        MyButton mybutton = new MyButton(ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {

            @Override
            public void precessClicked() {
                doithuong.Doi(info);
            }
        };

        // The button is centred exactly on the group, with no downward offset.
        mybutton.setPosition(getWidth() / 2 - mybutton.getWidth() / 2,
                getHeight() / 2 - mybutton.getHeight() / 2);
        addActor(mybutton);
        // A links value longer than five characters is requested directly; shorter ones fall back
        // to getImageLink with true.
        if (info.links.length() > 5) {
            // The picture is loaded into the button's own image actor, so the button keeps its
            // size and position whichever source is used.
            new HttpImageNew().requestImage(info.links, mybutton.image);
        } else {
            new HttpImageNew().requestImage(GroupDoiThuong.getImageLink(info,
                    true), mybutton.image);
        }
    }
}
