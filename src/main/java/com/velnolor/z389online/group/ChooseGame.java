/*
 * Builds the lobby's horizontally scrolling grid of ten game icons in two rows of five. A tap
 * either shows a "Coming soon!" toast or sends a server request for that game. Each button's name
 * is its atlas key, which getIDGame maps to a game id, and initListGame uses that mapping to lock
 * or unlock icons from server info.
 */
package com.velnolor.z389online.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.components.GameInfo;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.GameID;
import com.velnolor.z389online.utils.MyGameButton;

import java.util.ArrayList;

public class ChooseGame extends Group {
    private MainGame game;
    MyGameButton[] gameButton;
    public ChooseGame(MainGame game) {
        this.game = game;
        final Image logo = new Image(ResourceManager.shared().atlasMain.findRegion("logo"));
        logo.setScale((MainGame._HEIGHT - 390)/logo.getHeight());
        logo.setOrigin(logo.getWidth()/2,logo.getHeight()/2);
        logo.setPosition(MainGame._WIDGTH/2 - logo.getWidth()/2,MainGame._HEIGHT/2 - 50);

        Table table = new Table();
        ScrollPane scroll = new ScrollPane(table, ResourceManager.shared().skinMain);
        scroll.setScrollingDisabled(false, true);
        scroll.setPosition(0,60);

        // Height is twice one icon region, enough for the two rows.
        setSize(MainGame._WIDGTH,ResourceManager.shared().atlasMain.findRegion("phom").getRegionHeight() * 2);
        scroll.setSize(getWidth(),getHeight());
        addActor(scroll);

        final String[] btn = {"xocdia", "tlmn", "xam", "maubinh", "lieng", "phom", "poker", "chan", "xito", "bacay"};
        gameButton = new MyGameButton[btn.length];
        for (int i = 0; i < btn.length; i++) {
            final int id = i;
            gameButton[i] = new MyGameButton(ResourceManager.shared().atlasMain.findRegion(btn[i])) {
                @Override
                public void precessClicked() {
                    // Every tap is passed to sendEvent before the lock check, so taps on locked
                    // icons are sent as well.
                    game.ui.sendEvent("Click icon game", btn[id]);
                    if (isLock) {
                        game.mainScreen.toast.showToast("Coming soon!");
                    } else {
                        // An unlocked tap selects the game, resets the room's bet level to -1
                        // along with its button label, shows the waiting dialog and sends the id
                        // as a byte.
                        game.gameID = ChooseGame.getIDGame(btn[id]);
                        game.mainScreen.room.muccuoc = -1;
                        game.mainScreen.room.btn_chonmuccuoc.setText("CHỌN MỨC CƯỢC");
                        game.mainScreen.dialogWaitting.onShow();
                        SendData.onSendGameID((byte) game.gameID);
                    }
                }
            };
            gameButton[i].setName(btn[i]);
            // Each icon is shrunk by 30 px in both directions from its region size.
            gameButton[i].setSize(gameButton[i].getWidth() - 30, gameButton[i].getHeight() - 30);
            // Breaking the row before index 5 splits the ten icons into two rows of five.
            if (i == 5)
                table.row();
            table.add(gameButton[i]);
        }
    }

    /**
     * Maps an icon name to its game id; any other name gives -1.
     */
    public static int getIDGame(String name) {
        return name.equals("tlmn") ? GameID.TLMN :
                name.equals("xam") ? GameID.XAM :
                        name.equals("maubinh") ? GameID.NEW_MAUBINH :
                                name.equals("lieng") ? GameID.LIENG :
                                        name.equals("phom") ? GameID.PHOM :
                                                name.equals("poker") ? GameID.POKER :
                                                        name.equals("chan") ? GameID.CHAN :
                                                                name.equals("xito") ? GameID.XITO :
                                                                        name.equals("bacay") ? GameID.BACAY :
                                                                                name.equals("xocdia") ? GameID.XOCDIA : -1;
    }

    /**
     * Status 0 closes a game: its icon is greyed and a tap only says "Coming soon!".
     */
    public void initListGame(ArrayList<GameInfo> infos){
        // Each info is matched to buttons through getIDGame on the button name; icons with no
        // matching info keep their previous lock state and tint.
        for (GameInfo info : infos)
            for (MyGameButton b : gameButton)
                if (getIDGame(b.getName()) == info.id) {
                    b.isLock = info.status == 0;
                    b.image.setColor(b.isLock ? Color.GRAY : Color.WHITE);
                }
    }
}
