/*
 * Builds a GroupNapTien as the dialog's content, and each time the dialog shows, sets that group's
 * two visibility flags from the review state and the main info type. The three init methods
 * forward server-supplied lists unchanged to the group.
 */
package com.velnolor.z389online.dialog.napxu;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.components.SMSInfo;
import com.velnolor.z389online.components.TelcoInfo;
import com.velnolor.z389online.components.TyGia;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.statics.CMDClient;

import java.util.ArrayList;

public class DialogNapTien extends BaseDialog {

    public DialogNapTien(Window.WindowStyle style, MainGame mainGame) {
        super(style, mainGame);
    }

    @Override
    public void initGroup() {
        // Every cast to GroupNapTien below relies on this assignment.
        groupDialog = new GroupNapTien(mainGame, this);
    }

    @Override
    public void onShow() {
        super.onShow();
        if(BaseInfo.gI().iosReview.inReview()){
            ((GroupNapTien)groupDialog).setVisible(false, true);
            ((GroupNapTien) groupDialog).setFocus(2);
        } else {
            ((GroupNapTien)groupDialog).setVisible(true, false);
        }
        // For type 0 or 1 on non-iOS clients, this overrides the branch above with
        // setVisible(false, true) and focus 2, while iOS keeps the result of the review check.
        if(BaseInfo.gI().mainInfo.type == 1 || BaseInfo.gI().mainInfo.type == 0){
            if(CMDClient.isIOS()) return;
            ((GroupNapTien) groupDialog).setVisible(false, true);
            ((GroupNapTien) groupDialog).setFocus(2);
        }
    }

    public void init9029(ArrayList<SMSInfo> smsInfos) {
        ((GroupNapTien)groupDialog).init9029(smsInfos);
    }

    public void initTelco(ArrayList<TelcoInfo> telcoInfos) {
        ((GroupNapTien)groupDialog).initTelco(telcoInfos);
    }

    public void initTyGia(ArrayList<TyGia> tyGias) {
        ((GroupNapTien)groupDialog).initTyGia(tyGias);
    }

}
