/*
 * Builds a 500 x 320 settings panel with four label and checkbox rows plus a close button. Each
 * checkbox starts from its flag in the BaseInfo singleton. On every click its listener writes the
 * new checked state back to that flag and saves it through mainGame.myPref. The background-music
 * row also starts or stops playback at once; the other three rows change only their flag and
 * preference.
 */
package com.velnolor.z389online.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.BaseGroup;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

public class GroupSetting extends BaseGroup {

    private CheckBox cbNhacnen, cbAmthanh, cbNhanloimoi, cbTuDongSS;
    private MyButton btnOK;
    private Label lblAmthanh, lblNhacnen, lblNhanloimoi, lblTuDongSS;

    public GroupSetting(final MainGame mainGame, final BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {
        Image bkg_noti = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20,
                20, 100, 20));
        // Sized before setSize so the group takes exactly 500 x 320.
        bkg_noti.setSize(500, 320);
        addActor(bkg_noti);
        setSize(bkg_noti.getWidth(), bkg_noti.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Label label_title = new Label("CÀI ĐẶT", new Label.LabelStyle(
                ResourceManager.shared().fontbutton, Color.WHITE));
        label_title.setWidth(getWidth() - 30);
        label_title.setPosition(15, getHeight() - 60);
        label_title.setAlignment(Align.center);
        addActor(label_title);

        Label.LabelStyle labelStyle = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);

        // Row spacing is the height of the atlas region khungcaidat plus a 5 px gap; the region
        // itself is not drawn here.
        float rowPitch = ResourceManager.shared().atlasMain.findRegion("khungcaidat")
                .getRegionHeight() + 5;

        lblNhacnen = new Label("Nhạc nền", labelStyle);
        // Rows stack downward from here, one `rowPitch` apart. With height 320 the first row sits at
        // 160 + `rowPitch` + 30.
        lblNhacnen.setPosition(getWidth() / 5, getHeight() / 2 + rowPitch + 30);
        // Checkboxes have no text and use the skinMain default style. Each one sits three checkbox
        // widths in from the right edge and 10 px below its label's y.
        cbNhacnen = new CheckBox("", ResourceManager.shared().skinMain);
        cbNhacnen.setPosition(getWidth() - cbNhacnen.getWidth() * 3,
                lblNhacnen.getY() - 10);

        lblAmthanh = new Label("Âm thanh", labelStyle);
        // Each row sits one rowPitch below the previous: with rowPitch 60 the labels fall at y
        // 250, 190, 130 and 70.
        lblAmthanh.setPosition(lblNhacnen.getX(), lblNhacnen.getY() - rowPitch);
        cbAmthanh = new CheckBox("", ResourceManager.shared().skinMain);
        cbAmthanh.setPosition(cbNhacnen.getX(), lblAmthanh.getY() - 10);

        lblNhanloimoi = new Label("Nhận lời mời chơi", labelStyle);
        lblNhanloimoi.setPosition(lblNhacnen.getX(), lblAmthanh.getY() - rowPitch);
        cbNhanloimoi = new CheckBox("", ResourceManager.shared().skinMain);
        cbNhanloimoi.setPosition(cbNhacnen.getX(), lblNhanloimoi.getY() - 10);

        lblTuDongSS = new Label("Tự động sẵn sàng", labelStyle);
        lblTuDongSS.setPosition(lblNhanloimoi.getX(), lblNhanloimoi.getY() - rowPitch);
        cbTuDongSS = new CheckBox("", ResourceManager.shared().skinMain);
        cbTuDongSS.setPosition(cbNhanloimoi.getX(), lblTuDongSS.getY() - 10);

        // Although named btnOK, it uses the cancel region and only hides the dialog without
        // changing any setting.
        btnOK = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        // Offset by three quarters of its size, so a quarter of the button hangs past the
        // top-right corner.
        btnOK.setPosition(getWidth() - btnOK.getWidth() * 0.75f, getHeight()
                - btnOK.getHeight() * 0.75f);

        addActor(btnOK);
        addActor(lblNhacnen);
        addActor(cbNhacnen);
        addActor(lblAmthanh);
        addActor(cbAmthanh);
        addActor(lblNhanloimoi);
        addActor(cbNhanloimoi);
        addActor(lblTuDongSS);
        addActor(cbTuDongSS);

        // The initial state is set before the listener is attached, so restoring it causes no save
        // or audio change.
        if (BaseInfo.gI().isNhacNen)
            cbNhacnen.setChecked(true);
        else
            cbNhacnen.setChecked(false);

        cbNhacnen.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The checkbox's own click handling, attached when it was built, toggles it before
                // this listener runs, so isChecked already gives the new value.
                super.clicked(event, x, y);
                if (cbNhacnen.isChecked()) {
                    BaseInfo.gI().isNhacNen = true;
                    // Turning music on starts it at once. Turning it off stops media_bg_music only
                    // when one exists, so switching off before any music was created is harmless.
                    BaseInfo.gI().startBkgAudio();
                } else {
                    BaseInfo.gI().isNhacNen = false;
                    if (BaseInfo.gI().media_bg_music != null)
                        BaseInfo.gI().media_bg_music.stop();
                }
                // Saved in both branches, so the stored preference always matches the flag just
                // written.
                mainGame.myPref.putNhacnen(BaseInfo.gI().isNhacNen);
            }
        });

        if (BaseInfo.gI().isAmThanh)
            cbAmthanh.setChecked(true);
        else
            cbAmthanh.setChecked(false);

        cbAmthanh.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Only the flag and its saved preference change here; no sound starts or stops.
                if (cbAmthanh.isChecked())
                    BaseInfo.gI().isAmThanh = true;
                else
                    BaseInfo.gI().isAmThanh = false;
                mainGame.myPref.putAmthanh(BaseInfo.gI().isAmThanh);
            }
        });

        if (BaseInfo.gI().isNhanLoiMoiChoi)
            cbNhanloimoi.setChecked(true);
        else
            cbNhanloimoi.setChecked(false);

        cbNhanloimoi.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Same pattern as the sound row: the flag follows the new checked state and is
                // saved right after.
                if (cbNhanloimoi.isChecked())
                    BaseInfo.gI().isNhanLoiMoiChoi = true;
                else
                    BaseInfo.gI().isNhanLoiMoiChoi = false;
                mainGame.myPref.putNhanloimoi(BaseInfo.gI().isNhanLoiMoiChoi);
            }
        });

        if (BaseInfo.gI().isTuDongSS)
            cbTuDongSS.setChecked(true);
        else
            cbTuDongSS.setChecked(false);

        cbTuDongSS.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Same pattern again, for the automatic ready flag, saved through putTuDongSS.
                if (cbTuDongSS.isChecked())
                    BaseInfo.gI().isTuDongSS = true;
                else
                    BaseInfo.gI().isTuDongSS = false;
                mainGame.myPref.putTuDongSS(BaseInfo.gI().isTuDongSS);
            }
        });
    }

}
