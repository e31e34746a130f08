/*
 * Shows a covered dish: a plate, four markers and a bowl stacked in one inner group, with a
 * countdown badge and a shaking animation on top. xoc hides the dish and plays the shake, then
 * after a delay fades the animation out and the dish back in. showKQ slides the bowl aside and
 * colours each marker from the result array, and reset puts the bowl back. act runs the countdown
 * while time is positive and replays the shaking sound while the animation is visible.
 */
package com.velnolor.z389online.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyAnimation;

public class BatDia extends Group {
    /**
     * Four marker images drawn between the plate and the bowl, so they show only once the bowl
     * moves away.
     */
    Image[] bullets;
    MyAnimation aniXoc;
    Image bkgTime;
    Label lbTime;
    public float time;

    Group grBat;
    Image imageBat;
    Image imageDia;
    /**
     * Seconds since the shaking sound was last started; it is 0 on the frames when the sound
     * should start.
     */
    float timeXoc;

    public BatDia() {
        setTouchable(Touchable.disabled);
        grBat = new Group();
        addActor(grBat);

        imageBat = new Image(ResourceManager.shared().atlasMain.findRegion("xoc_bat"));
        imageDia = new Image(ResourceManager.shared().atlasMain.findRegion("xoc_dia"));
        // The group takes the plate's width and the bowl's height, and the images, badge and
        // animation are centred from that size.
        setSize(imageDia.getWidth(), imageBat.getHeight());
        grBat.addActor(imageDia);
        bullets = new Image[4];
        for (int i = 0; i < bullets.length; i++){
            bullets[i] = new Image(ResourceManager.shared().atlasMain.findRegion("redbullet"));
            grBat.addActor(bullets[i]);
        }
        bullets[0].setPosition(45f, 20);
        bullets[1].setPosition(40f, 30);
        bullets[2].setPosition(55f, 40);
        bullets[3].setPosition(43f, 50);
        // The bowl is added after the markers so that it is drawn over them.
        grBat.addActor(imageBat);
        imageDia.setPosition(getWidth() / 2 - imageDia.getWidth() / 2, getHeight() / 2
                - imageDia.getHeight() / 2);
        imageBat.setPosition(getWidth() / 2 - imageBat.getWidth() / 2, getHeight() / 2
                - imageBat.getHeight() / 2);

        bkgTime = new Image(ResourceManager.shared().atlasMain.findRegion("timebkg"));
        bkgTime.setPosition(getWidth() / 2 - bkgTime.getWidth() / 2, getHeight() / 2
                - bkgTime.getHeight() / 2);
        addActor(bkgTime);

        lbTime = new Label("12", new Label.LabelStyle(ResourceManager.shared().fontMoneyDo,
                Color.WHITE));
        lbTime.setScale(bkgTime.getWidth(), bkgTime.getHeight());
        lbTime.setAlignment(Align.center);
        lbTime.setPosition(bkgTime.getX() - 8, bkgTime.getY() - 10);
        lbTime.setFontScale(0.4f);
        addActor(lbTime);
        // Starts a 10 s countdown; the label's initial text is replaced on the first frame.
        time = 10;

        aniXoc = new MyAnimation(	ResourceManager.shared().atlasMain, "xoc", 0.1f);
        aniXoc.setPosition(getWidth() / 2 - aniXoc.getWidth() / 2, getHeight() / 2
                - aniXoc.getHeight() / 2);
        addActor(aniXoc);
        aniXoc.setVisible(false);
    }

    /**
     * delayTime is in seconds and sets how long the shake plays before the dish returns.
     */
    public void xoc(int delayTime) {
        aniXoc.setVisible(true);
        grBat.setVisible(false);
        // A negative time stops the countdown in act and hides the badge.
        time = -1;
        timeXoc = 0;
        addAction(Actions.sequence(Actions.delay(delayTime), Actions.run(new Runnable() {

            @Override
            public void run() {

                // The animation fades out over 0.5 s, is hidden, and then has its colour reset so
                // the next shake starts fully opaque.
                aniXoc.addAction(Actions.sequence(Actions.alpha(0, 0.5f),
                        Actions.visible(false), Actions.color(Color.WHITE)));
                grBat.setColor(1, 1, 1, 0);
                grBat.addAction(Actions.alpha(1, 1));
                grBat.setVisible(true);
            }
        })));
    }

    public void showKQ(boolean[] kq) {
        time = 0;
        // Slides the bowl off the plate over 0.5 s; kq may hold at most four entries, one per
        // marker.
        imageBat.addAction(Actions.moveTo(-40, -40,0.5f));
        for (int i = 0; i < kq.length; i++) {
            if(kq[i]){
                // true shows a red marker and false a white one.
                bullets[i].setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("redbullet")));
            }else{
                bullets[i].setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("whitebullet")));
            }
        }
    }

    public void reset() {
        // Clears actions queued on this group, such as the delayed return from xoc, but not the
        // actions on its child actors.
        clearActions();
        imageBat.setPosition(getWidth() / 2 - imageBat.getWidth() / 2, getHeight() / 2
                - imageBat.getHeight() / 2);
        aniXoc.setVisible(false);
        // A shake cancelled before its delay ran would leave the bowl hidden.
        grBat.setVisible(true);
        time = 0;
    }

    /**
     * The countdown is cut down to a whole number for display, e.g. 3.7 s left shows "3", and the
     * badge hides once time reaches 0.
     */
    public void act(float delta) {
        super.act(delta);
        if (time > 0) {
            time -= delta;
            lbTime.setText((int) time + "");
            lbTime.setVisible(true);
            bkgTime.setVisible(true);
        } else {
            lbTime.setVisible(false);
            bkgTime.setVisible(false);
        }
        if(aniXoc.isVisible()){
            // The sound starts on the first frame after xoc and again each time the counter passes
            // 2 s and drops back to 0, so it repeats about every 2 s.
            if(timeXoc == 0) BaseInfo.gI().startShakingAudio();
            timeXoc += delta;
            if(timeXoc > 2) timeXoc = 0;
        }
    }

    public void setTime(int time) {
        this.time = time;
    }
}
