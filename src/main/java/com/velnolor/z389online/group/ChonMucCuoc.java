/*
 * Shows a fade-in popup listing bet levels in a vertical scroll list. Picking a row highlights it,
 * passes its level to the room and fades the popup out, and a tap anywhere outside the popup also
 * fades it out. setInfo must run before any row is picked, since it stores the levels and builds
 * the rows that SetFocus indexes.
 */
package com.velnolor.z389online.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.stagegame.RoomStage;
import com.velnolor.z389online.statics.BaseInfo;

import java.util.ArrayList;

public class ChonMucCuoc extends Group {
    private Image bkg;
    private Image[] bkgRow;
    String[] list;
    private ScrollPane scrollPane;
    private RoomStage room;
    private ArrayList<Integer> muccuocs;
    private int focus;

    public ChonMucCuoc(RoomStage room) {
        this.room = room;
        // Nine-patch with 20 px borders; its size drives the scroll pane size and what getW and
        // getH report.
        bkg = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("popup"), 20, 20, 20, 20));
        setSize(MainGame._WIDGTH, MainGame._HEIGHT);
        // Invisible tap catcher twice the screen size, shifted back by half a screen, so taps
        // around the popup dismiss it.
        Image img = new Image();
        img.setSize(MainGame._WIDGTH * 2, MainGame._HEIGHT * 2);
        img.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                disApear();
                super.clicked(event, x, y);
            }
        });
        img.setPosition(-(MainGame._WIDGTH / 2), -(MainGame._HEIGHT / 2));
        addActor(img);
        addActor(bkg);
    }

    private void createScollPane(ArrayList<Integer> muccuocs, int muccuoc) {
        list = new String[muccuocs.size()];
        for (int i = 0; i < list.length; i++) {
            // A level of -1 stands for all bet levels.
            if (muccuocs.get(i) == -1)
                list[i] = "Tất cả mức cược";
            else
                list[i] = "" + BaseInfo.formatMoneyDetail(muccuocs.get(i));
        }
        // Any earlier scroll pane is detached so a second setInfo call does not stack lists.
        if (scrollPane != null)
            removeActor(scrollPane);
        Table table = new Table();
        if (scrollPane != null) {
            scrollPane.remove();
        }
        scrollPane = new ScrollPane(table, ResourceManager.shared().skinMain);
        // The pane keeps a 5 px margin on each side, 30 px at the bottom and 20 px at the top
        // inside the background.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(bkg.getWidth() - 10, bkg.getHeight() - 50);
        scrollPane.setPosition(5, 30);

        int i;
        bkgRow = new Image[list.length];
        for (i = 0; i < list.length; i++) {
            final int k = i;
            String item = list[i];
            table.row();
            Group group0 = new Group();
            bkgRow[i] = new Image(ResourceManager.shared().atlasMain.findRegion("choose"));
            bkgRow[i].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Selecting commits the level to the room before the popup fades.
                    SetFocus(k);
                    disApear();
                    super.clicked(event, x, y);
                }
            });
            group0.addActor(bkgRow[i]);
            group0.setSize(bkgRow[i].getWidth(), bkgRow[i].getHeight());

            Label lblName = new Label(item, new Label.LabelStyle(ResourceManager.shared().fontbutton, Color.WHITE));
            group0.addActor(lblName);
            lblName.setPosition(0, 0);
            lblName.setSize(group0.getWidth(), group0.getHeight());
            lblName.setAlignment(Align.center);
            // The label ignores touch so the click lands on the row image behind it.
            lblName.setTouchable(Touchable.disabled);
            table.add(group0);
        }
        // Only the row whose level equals the current one keeps the highlight; if none matches,
        // every row starts blank.
        for (i = 0; i < bkgRow.length; i++) {
            if (muccuocs.get(i) == muccuoc) {
                bkgRow[i].setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("choose")));
            } else
                bkgRow[i].setDrawable(null);
        }
        addActor(scrollPane);
    }

    public float getW() {
        return bkg.getWidth();
    }

    public float getH() {
        return bkg.getHeight();
    }

    public void appear() {
        // Alpha is reset to 0 first so every showing fades in from fully transparent.
        setColor(1, 1, 1, 0);
        addAction(Actions.alpha(1, 0.4f));
        setVisible(true);
    }

    public void disApear() {
        // Hides the group only after the 0.4 s fade, so the fade stays visible and input stops
        // once it is hidden.
        addAction(Actions.sequence(Actions.alpha(0, 0.4f), Actions.run(new Runnable() {
            @Override
            public void run() {
                setVisible(false);
            }
        })));
    }

    /**
     * Sends the level at index k to the room, so -1 passes the all-levels choice, then moves the
     * highlight to row k alone.
     */
    public void SetFocus(int k) {
        System.out.println("k = " + k);
        room.setMucCuoc(muccuocs.get(k));
        focus = k;
        TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("choose"));
        int i;
        for (i = 0; i < bkgRow.length; i++) {
            bkgRow[i].setDrawable(null);
        }
        bkgRow[k].setDrawable(textDraw);
    }

    public void setInfo(ArrayList<Integer> muccuocs, int muccuoc) {
        this.muccuocs = muccuocs;
        createScollPane(muccuocs, muccuoc);
    }
}
