/*
 * Dialog whose content is a GroupDoiThuong, built in initGroup. setInfoTrans and setInfoReward
 * forward transaction and reward lists to that group by casting groupDialog, so groupDialog must
 * stay a GroupDoiThuong.
 */
package com.velnolor.z389online.dialog.dialogs.doithuong;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.components.RewardItem;
import com.velnolor.z389online.components.TransactionItem;
import com.velnolor.z389online.dialog.BaseDialog;

import java.util.ArrayList;

public class DialogDoiThuong extends BaseDialog {

    public DialogDoiThuong(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    /**
     * Called from the BaseDialog constructor, before this class's constructor body runs.
     */
    @Override
    public void initGroup() {
        groupDialog = new GroupDoiThuong(mainGame, this);
    }

    public void setInfoTrans(ArrayList<TransactionItem> listTrans) {
        ((GroupDoiThuong) groupDialog).setInfoTrans(listTrans);
    }

    public void setInfoReward(ArrayList<RewardItem> listReward) {
        ((GroupDoiThuong) groupDialog).setInfoReward(listReward);
    }
}
