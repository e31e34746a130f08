/*
 * Builds a popup for sending an SMS. It has a nine-patch frame, a title, a wrapped message in a
 * vertical scroll pane, a close button, an OK button, and three operator buttons. The chosen
 * operator index in type decides which smsInfo syntax OK passes to mainGame.ui.onSendSMS, always
 * with smsInfo.port. Both OK and close then call dialog.onHide. initGroup must run before setText
 * or setType, since both use actors it creates, and smsInfo must be assigned before OK is pressed.
 */
package com.velnolor.z389online.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.components.SMSInfo;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.BaseGroup;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.Res;
import com.velnolor.z389online.utils.HttpImageNew;
import com.velnolor.z389online.utils.MyButton;

public class GroupSMS9029 extends BaseGroup {

    public MyButton btnOK, btnCancel;
    public Label lbl;
    public ScrollPane scrollPane;// nội dung text
    /**
     * Read only when OK is clicked: syntaxVT is sent for type 0 and syntax for every other type,
     * both to the same port.
     */
    public SMSInfo smsInfo;

    MyButton buttonViettel, buttonVina, buttonMobi;
    Image img_Viettel, img_Vina, img_Mobi;
    /**
     * Index of the chosen operator button: 0 is buttonViettel, 1 is buttonVina and 2 is
     * buttonMobi. It changes only through setType, which initGroup calls last with 0.
     */
    int type;

    public GroupSMS9029(final MainGame mainGame, final BaseDialog dialog) {
        super(mainGame, dialog);
    }

    /**
     * Replaces the message shown inside the scroll pane; the label wraps it to the pane's width.
     */
    public void setText(String s) {
        lbl.setText(s);
    }

    @Override
    public void initGroup() {
        {
            // The nine-patch keeps 20 px side and bottom borders and a 100 px top border
            // unstretched. The panel takes the image's width with height forced to 520, and a
            // centered origin so scale or rotate actions pivot about the middle.
            Image bkg_noti = new Image(new NinePatch(ResourceManager.shared().bkg_noti,
                    20, 20, 100, 20));
            addActor(bkg_noti);
            bkg_noti.setHeight(520);
            setSize(bkg_noti.getWidth(), bkg_noti.getHeight());
            setOrigin(getWidth() / 2, getHeight() / 2);

            // image bkg của noti
            Image bkg2 = new Image(new NinePatch(ResourceManager.shared().atlasMain
                    .findRegion("bkg2"), 10, 10, 10, 10));
            addActor(bkg2);
            // The inner box is 80 px narrower and 300 px shorter than the panel, so 220 px high at
            // height 520. Its y is 260 - 110 + 65 = 215, so it spans 215 to 435, leaving room
            // below for the operator row and OK.
            bkg2.setSize(bkg_noti.getWidth() - 80, bkg_noti.getHeight() - 300);
            bkg2.setPosition(getWidth() / 2 - bkg2.getWidth() / 2, getHeight() / 2
                    - bkg2.getHeight() / 2 + 65);

            Label label_title = new Label("GỬI SMS", new Label.LabelStyle(ResourceManager
                    .shared().fontbutton, Color.WHITE));
            label_title.setWidth(getWidth() - 30);
            label_title.setPosition(15, getHeight() - 60);
            label_title.setAlignment(Align.center);
            addActor(label_title);

            lbl = new Label("", new Label.LabelStyle(ResourceManager.shared().font,
                    Color.WHITE));
            btnOK = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"),
                    "ĐỒNG Ý", ResourceManager.shared().fontBold, Color.WHITE) {
                @Override
                public void precessClicked() {
                    // Types 1 and 2 both send the same syntax field; only type 0 uses the separate
                    // syntaxVT.
                    if (type == 0)
                        mainGame.ui.onSendSMS(smsInfo.syntaxVT, smsInfo.port);
                    else
                        mainGame.ui.onSendSMS(smsInfo.syntax, smsInfo.port);
                    dialog.onHide();
                }
            };

            addActor(btnOK);

            btnOK.setPosition(getWidth() / 2 - btnOK.getWidth() / 2, 20);

            btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
                @Override
                public void precessClicked() {
                    dialog.onHide();
                }
            };
            // Sits flush in the top-right corner of the panel.
            btnCancel.setPosition(getWidth() - btnCancel.getWidth(),
                    getHeight() - btnCancel.getHeight());

            lbl.setPosition(bkg2.getX() + 5, bkg2.getY() + 5);
            lbl.setAlignment(Align.center);
            lbl.setWrap(true);

            // The wrapped label scrolls only vertically, inside a pane inset 5 px on each side of
            // the inner box.
            scrollPane = new ScrollPane(lbl);
            scrollPane.setScrollingDisabled(true, false);
            scrollPane.setSize(bkg2.getWidth() - 10, bkg2.getHeight() - 10);
            scrollPane.setPosition(bkg2.getX() + 5, bkg2.getY() + 5);

            // Giving the label the pane's width makes wrapping break lines at the visible edge
            // instead of widening the content.
            lbl.setSize(scrollPane.getWidth(), scrollPane.getHeight());

            addActor(scrollPane);
            // Added after the scroll pane, so the close button draws above it and receives touches
            // first where they overlap.
            addActor(btnCancel);

            Label lblLoaiCard = new Label("Chọn đúng mạng di động bạn đang sử dụng:",
                    new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW));
            lblLoaiCard.setFontScale(0.9f);
            lblLoaiCard.setPosition(40, 180);
            addActor(lblLoaiCard);

            buttonViettel = new MyButton(
                    ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {
                @Override
                public void precessClicked() {
                    setType(0);
                }
            };
            addActor(buttonViettel);
            // Fetches a remote picture into the button's image; the atlas region stays visible
            // until it arrives.
            new HttpImageNew().requestImage(Res.LinkImage + "viettel.png",
                    buttonViettel.image);
            // Three equal buttons with 10 px gaps: starting 1.5 widths plus 10 px left of center
            // puts the middle one at center - 0.5 widths, so the row is centered at y 75.
            buttonViettel.setPosition(
                    getWidth() / 2 - buttonViettel.getWidth() * 3 / 2 - 10, 75);
            img_Viettel = new Image(
                    ResourceManager.shared().atlasMain.findRegion("typecardfocus"));
            img_Viettel.setPosition(buttonViettel.getX(), buttonViettel.getY());
            // The pulsing frame ignores touches, so clicks on it reach the button beneath.
            img_Viettel.setTouchable(Touchable.disabled);
            addActor(img_Viettel);
            // Fades in over 0.2 s and out over 0.2 s, forever; only visibility from setType
            // decides whether the pulse is seen.
            img_Viettel.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.2f),
                    Actions.fadeOut(0.2f))));

            buttonVina = new MyButton(
                    ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {
                @Override
                public void precessClicked() {
                    setType(1);
                }
            };
            addActor(buttonVina);
            new HttpImageNew().requestImage(Res.LinkImage + "vinaphone.png",
                    buttonVina.image);
            buttonVina.setPosition(
                    buttonViettel.getX() + buttonViettel.getWidth() + 10,
                    buttonViettel.getY());
            img_Vina = new Image(
                    ResourceManager.shared().atlasMain.findRegion("typecardfocus"));
            img_Vina.setPosition(buttonVina.getX(), buttonVina.getY());
            img_Vina.setTouchable(Touchable.disabled);
            addActor(img_Vina);
            img_Vina.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.2f),
                    Actions.fadeOut(0.2f))));

            buttonMobi = new MyButton(
                    ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {
                @Override
                public void precessClicked() {
                    setType(2);
                }
            };
            addActor(buttonMobi);
            new HttpImageNew().requestImage(Res.LinkImage + "mobifone.png",
                    buttonMobi.image);
            buttonMobi.setPosition(buttonVina.getX() + buttonVina.getWidth() + 10,
                    buttonViettel.getY());
            img_Mobi = new Image(
                    ResourceManager.shared().atlasMain.findRegion("typecardfocus"));
            img_Mobi.setPosition(buttonMobi.getX(), buttonMobi.getY());
            img_Mobi.setTouchable(Touchable.disabled);
            addActor(img_Mobi);
            img_Mobi.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.2f),
                    Actions.fadeOut(0.2f))));

            // Starts with the first operator selected so OK always has a chosen syntax.
            setType(0);
        }
    }

    /**
     * Hides all three frames and dims all three buttons to alpha 0.2, then restores the one
     * matching type. Any value other than 0, 1 or 2 is still stored but leaves everything dimmed,
     * and OK then sends smsInfo.syntax.
     */
    public void setType(int type) {
        this.type = type;
        img_Mobi.setVisible(false);
        img_Vina.setVisible(false);
        img_Viettel.setVisible(false);

        buttonViettel.setColor(1, 1, 1, 0.2f);
        buttonVina.setColor(1, 1, 1, 0.2f);
        buttonMobi.setColor(1, 1, 1, 0.2f);
        switch (type) {
        case 0:
            img_Viettel.setVisible(true);
            buttonViettel.setColor(1, 1, 1, 1);
            break;
        case 1:
            img_Vina.setVisible(true);
            buttonVina.setColor(1, 1, 1, 1);
            break;
        case 2:
            img_Mobi.setVisible(true);
            buttonMobi.setColor(1, 1, 1, 1);
            break;

        }
    }

}
