/*
 * Runs the single game screen: it owns the login, menu, room and table stages, keeps one of them
 * as the current stage, and draws and updates it under a shared stage of dialogs and a keyboard
 * stage. Stage switches go through setStage(StateGame), which records the previous state and
 * rebuilds the input chain; setCasino maps a server game ID and a type flag to a table stage and
 * sets the card type. Every registered dialog is built once in initDialog and reused by its field.
 * The Android back key is handled in keyUp, which closes the first open dialog it finds or else
 * leaves the current screen.
 */
package com.velnolor.z389online.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.velnolor.z389online.ChildScrListener;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.dialog.dialogs.doithuong.DialogDoiThuong;
import com.velnolor.z389online.dialog.dialogs.event.DialogEvent;
import com.velnolor.z389online.dialog.napxu.DialogNapTien;
import com.velnolor.z389online.dialogs.DialogCauThoai;
import com.velnolor.z389online.dialogs.DialogChangeAvatar;
import com.velnolor.z389online.dialogs.DialogChangePass;
import com.velnolor.z389online.dialogs.DialogConfirm;
import com.velnolor.z389online.dialogs.DialogForgetPass;
import com.velnolor.z389online.dialogs.DialogGioiTinh;
import com.velnolor.z389online.dialogs.DialogHomThu;
import com.velnolor.z389online.dialogs.DialogHuongDan;
import com.velnolor.z389online.dialogs.DialogKetQua;
import com.velnolor.z389online.dialogs.DialogMoiBan;
import com.velnolor.z389online.dialogs.DialogOtherPlayer;
import com.velnolor.z389online.dialogs.DialogRutTien;
import com.velnolor.z389online.dialogs.DialogSMS9029;
import com.velnolor.z389online.dialogs.DialogSetting;
import com.velnolor.z389online.dialogs.DialogThongTin;
import com.velnolor.z389online.dialogs.DialogWaiting;
import com.velnolor.z389online.dialogs.Dialog_DocThu;
import com.velnolor.z389online.dialogs.Dialog_InAppPurchase;
import com.velnolor.z389online.group.Card;
import com.velnolor.z389online.group.Keyboard;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.network.NetworkUtil;
import com.velnolor.z389online.player.groups.Toast;
import com.velnolor.z389online.stagegame.LoginStage;
import com.velnolor.z389online.stagegame.MenuStage;
import com.velnolor.z389online.stagegame.RoomStage;
import com.velnolor.z389online.stagegame.base.CasinoStage;
import com.velnolor.z389online.stagegame.base.GameStage;
import com.velnolor.z389online.stagegame.casino.BaCayStage5;
import com.velnolor.z389online.stagegame.casino.BaCayStage9;
import com.velnolor.z389online.stagegame.casino.ChanStage2;
import com.velnolor.z389online.stagegame.casino.ChanStage4;
import com.velnolor.z389online.stagegame.casino.LiengStage5;
import com.velnolor.z389online.stagegame.casino.LiengStage9;
import com.velnolor.z389online.stagegame.casino.MauBinhStage;
import com.velnolor.z389online.stagegame.casino.PhomStage;
import com.velnolor.z389online.stagegame.casino.PokerStage5;
import com.velnolor.z389online.stagegame.casino.PokerStage9;
import com.velnolor.z389online.stagegame.casino.TLMNStage;
import com.velnolor.z389online.stagegame.casino.XamStage;
import com.velnolor.z389online.stagegame.casino.XiZachStage;
import com.velnolor.z389online.stagegame.casino.XitoStage;
import com.velnolor.z389online.stagegame.casino.XocDiaStage;
import com.velnolor.z389online.statics.GameID;

public class MainScreen extends DefaultScreen implements InputProcessor {

    /**
     * Used only to draw the full-screen background sprite before the stages draw.
     */
    private SpriteBatch batch = new SpriteBatch();

    /**
     * Both stages share the viewport set up by the parent class; it is ready here because field
     * initializers run after the super constructor.
     */
    public Stage stageDialog = new Stage(viewport);
    /**
     * Gets its own stage so the keyboard is drawn after, and so on top of, the dialogs.
     */
    public Stage stageKeyboard = new Stage(viewport);

    public Keyboard keyboard;

    private Sprite sp_background;

    /**
     * Each stage is built once when the screen is created and kept for its whole life; switching
     * stages only changes which one is current.
     */
    public LoginStage login = new LoginStage(this);
    public MenuStage menu = new MenuStage(this);
    public RoomStage room = new RoomStage(this);
    public TLMNStage tlmnStage = new TLMNStage(this);
    public PokerStage5 pokerStage5 = new PokerStage5(this);
    public PokerStage9 pokerStage9 = new PokerStage9(this);
    public PhomStage phomStage = new PhomStage(this);
    public XitoStage xitoStage = new XitoStage(this);
    public LiengStage5 liengStage5 = new LiengStage5(this);
    public LiengStage9 liengStage9 = new LiengStage9(this);
    public BaCayStage5 bacayStage5 = new BaCayStage5(this);
    public BaCayStage9 bacayStage9 = new BaCayStage9(this);
    public MauBinhStage maubinhStage = new MauBinhStage(this);
    public XamStage xamStage = new XamStage(this);
    public XiZachStage xiZachStage = new XiZachStage(this);
    public ChanStage4 chanStage4 = new ChanStage4(this);
    public ChanStage2 chanStage2 = new ChanStage2(this);
    public XocDiaStage xocDiaStage = new XocDiaStage(this);
    /**
     * The stage being drawn, updated and given input; set first by the constructor's call to
     * setStage(StateGame.LOGIN).
     */
    public GameStage currenStage;

    /**
     * The state last passed to setStage; keyUp reads it to choose what the back key does.
     */
    public StateGame stateGame;
    /**
     * The state before the last switch; it is null after the first switch, since stateGame starts
     * null.
     */
    public StateGame backState;
    /**
     * Starts as tlmnStage, so it is never null, and setCasino replaces it with the table it opens.
     */
    public CasinoStage  curentCasino = tlmnStage;

    //dialog
    public DialogWaiting dialogWaitting;
    public DialogConfirm dialogConfirm;
    public DialogForgetPass dialogForgetPass;
    public DialogSetting dialogSetting;
    public DialogNapTien dialogNapTien;
    public DialogHuongDan dialogHuongDan;
    public DialogChangePass dialogChangePass;
    public DialogGioiTinh dialogGioiTinh;
    public DialogThongTin dialogThongTin;
    public DialogDoiThuong dialogDoiThuong;
    public DialogHomThu dialogHomThu;
    public DialogRutTien dialogRutTien;
    public DialogCauThoai dialogCauThoai;
    public DialogKetQua dialogKetQua;
    public DialogMoiBan dialogMoiBan;
    public DialogEvent dialogEvent;
    public Dialog_DocThu dialogDocThu;
    public DialogOtherPlayer dialogOtherPlayer;
    public Dialog_InAppPurchase dialogInAppPurchase;
    public DialogSMS9029 dialogSMS9029;
    public DialogChangeAvatar dialogChangeAvatar;

    //Toast
    public Toast toast;

    /**
     * MAUBINH and MAUBINHNHANH both select maubinhStage in setStage, so two states share one
     * stage.
     */
    public enum StateGame {
        LOGIN, MENU, ROOM, TLMN, XAM, PHOM, POKER5, POKER9, XITO, LIENG5, LIENG9, BACAY5, BACAY9, MAUBINH, XIZACH, CHAN4, CHAN2,  MAUBINHNHANH, XOCDIA
    }

    /**
     * Runs setStage(LOGIN) before the keyboard and dialogs exist, so the login stage's openStage
     * is called before any of those fields are set.
     */
    public MainScreen(MainGame game) {
        super(game);
        setStage(StateGame.LOGIN);

        sp_background = new Sprite(ResourceManager.shared().bkglogin);
        sp_background.setSize(MainGame._WIDGTH, MainGame._HEIGHT);
        keyboard = new Keyboard(game);
        initDialog();
    }

    private void initDialog() {
        // One style, with the shared font, white title color and no background, is passed to every
        // dialog.
        Window.WindowStyle windowStyle = new Window.WindowStyle(ResourceManager.shared().font, Color.WHITE, null);
        dialogWaitting = new DialogWaiting(windowStyle, game);
        dialogConfirm = new DialogConfirm(windowStyle, game);
        dialogForgetPass = new DialogForgetPass(windowStyle, game);
        dialogSetting = new DialogSetting(windowStyle, game);
        dialogNapTien = new DialogNapTien(windowStyle, game);
        dialogChangePass = new DialogChangePass(windowStyle, game);
        dialogGioiTinh = new DialogGioiTinh(windowStyle, game);
        dialogHuongDan = new DialogHuongDan(windowStyle, game);
        dialogThongTin = new DialogThongTin(windowStyle, game);
        dialogDoiThuong = new DialogDoiThuong(windowStyle, game);
        dialogHomThu = new DialogHomThu(windowStyle, game);
        dialogRutTien = new DialogRutTien(windowStyle, game);
        dialogCauThoai = new DialogCauThoai(windowStyle, game);
        dialogKetQua = new DialogKetQua(windowStyle, game);
        dialogMoiBan = new DialogMoiBan(windowStyle, game);
        dialogEvent = new DialogEvent(windowStyle, game);
        dialogDocThu = new Dialog_DocThu(windowStyle, game);
        dialogOtherPlayer = new DialogOtherPlayer(windowStyle, game);
        dialogInAppPurchase = new Dialog_InAppPurchase(windowStyle, game);
        dialogSMS9029 = new DialogSMS9029(windowStyle, game);
        dialogChangeAvatar = new DialogChangeAvatar(windowStyle, game);

        // The toast lives on the dialog stage, so it draws over the current stage and goes through
        // the same input chain as the dialogs.
        toast = new Toast(this);
        stageDialog.addActor(toast);
    }

    @Override
    public void resize(int width, int height) {
        // The batch gets the camera matrix only after the parent resize has updated the camera, so
        // the background follows the new size.
        super.resize(width, height);
        batch.setProjectionMatrix(camera.combined);
    }

    @Override
    public void show() {
        // A pending message from MainGame is shown once in the confirm dialog and then set to an
        // empty string, so a later show does not show it again.
        if (MainGame.getMessage != null && !MainGame.getMessage.equals("")) {
            dialogConfirm.onShow(MainGame.getMessage);
            MainGame.getMessage = "";
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Releases the batch and the dialog and keyboard stages this screen created.
        batch.dispose();
        stageDialog.dispose();
        stageKeyboard.dispose();
    }

    @Override
    protected void draw(float delta) {
        // Drawing order sets layering: background first, then the current stage, then dialogs,
        // then the keyboard on top.
        batch.begin();
        sp_background.draw(batch);
        batch.end();
        currenStage.draw();
        stageDialog.draw();
        stageKeyboard.draw();
    }

    @Override
    protected void update(float delta) {
        // Acts the stages in the same order they are drawn, after the parent update.
        super.update(delta);
        currenStage.act(delta);
        stageDialog.act(delta);
        stageKeyboard.act(delta);
    }

    /**
     * Changes only the current stage and input; stateGame and backState are set by the public
     * overload that calls this.
     */
    private void setStage(GameStage stage) {
        currenStage = stage;
        currenStage.openStage();
        // A new multiplexer is built on each switch, so the old stage stops getting input; events
        // reach this screen first, then the keyboard, the dialogs and the current stage, in that
        // order, until one handles them.
        InputMultiplexer input = new InputMultiplexer(this, stageKeyboard, stageDialog, currenStage);
        Gdx.input.setInputProcessor(input);
        // Lets the back key arrive as a key event so keyUp can handle it.
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * Saves the old state into backState before the switch, so calling it twice with the same
     * state sets backState to that same state.
     */
    public void setStage(StateGame mstate) {
        backState = stateGame;
        stateGame = mstate;
        switch (mstate) {
            case LOGIN:
                setStage(login);
                break;
            case MENU:
                setStage(menu);
                break;
            case ROOM:
                setStage(room);
                break;
            case TLMN:
                setStage(tlmnStage);
                break;
            case XAM:
                setStage(xamStage);
                break;
            case PHOM:
                setStage(phomStage);
                break;
            case POKER5:
                setStage(pokerStage5);
                break;
            case POKER9:
                setStage(pokerStage9);
                break;
            case XITO:
                setStage(xitoStage);
                break;
            case LIENG5:
                setStage(liengStage5);
                break;
            case LIENG9:
                setStage(liengStage9);
                break;
            case BACAY5:
                setStage(bacayStage5);
                break;
            case BACAY9:
                setStage(bacayStage9);
                break;
            case MAUBINH:
            case MAUBINHNHANH:
                setStage(maubinhStage);
                break;
            case XIZACH:
                setStage(xiZachStage);
                break;
            case CHAN4:
                setStage(chanStage4);
                break;
            case CHAN2:
                setStage(chanStage2);
                break;
            case XOCDIA:
                setStage(xocDiaStage);
                break;
        }
    }

    /**
     * For the games with two tables, a type of 0 picks the first variant (BACAY5, LIENG5, POKER5,
     * CHAN4) and any other value picks the second (BACAY9, LIENG9, POKER9, CHAN2); for example,
     * GameID.POKER with type 1 opens pokerStage9.
     */
    public void setCasino(int gameID, int type) {
        switch (gameID) {
            case GameID.PHOM:
                setStage(StateGame.PHOM);
                // The cast depends on the stage just opened by setStage being a CasinoStage, which
                // is what lets curentCasino follow the opened table.
                curentCasino = (CasinoStage) currenStage;
                break;
            case GameID.TLMN:
                setStage(StateGame.TLMN);
                curentCasino = (CasinoStage) currenStage;
                break;
            case GameID.XITO:
                setStage(StateGame.XITO);
                curentCasino = (CasinoStage) currenStage;
                break;
            case GameID.NEW_MAUBINH:
                setStage(StateGame.MAUBINH);
                curentCasino = (CasinoStage) currenStage;
                break;
            case GameID.BACAY:
                if (type == 0) {
                    setStage(StateGame.BACAY5);
                    curentCasino = (CasinoStage) currenStage;
                } else {
                    setStage(StateGame.BACAY9);
                    curentCasino = (CasinoStage) currenStage;
                }
                break;
            case GameID.LIENG:
                if (type == 0) {
                    setStage(StateGame.LIENG5);
                    curentCasino = (CasinoStage) currenStage;
                } else {
                    setStage(StateGame.LIENG9);
                    curentCasino = (CasinoStage) currenStage;
                }
                break;
            case GameID.XAM:
                setStage(StateGame.XAM);
                curentCasino = (CasinoStage) currenStage;
                break;
            case GameID.XIZACH:
                setStage(StateGame.XIZACH);
                curentCasino = (CasinoStage) currenStage;
                break;
            case GameID.POKER:
                if (type == 0) {
                    setStage(StateGame.POKER5);
                    curentCasino = (CasinoStage) currenStage;
                } else {
                    setStage(StateGame.POKER9);
                    curentCasino = (CasinoStage) currenStage;
                }
                break;
            case GameID.CHAN:
                if (type == 0) {
                    setStage(StateGame.CHAN4);
                    curentCasino = (CasinoStage) currenStage;
                } else {
                    setStage(StateGame.CHAN2);
                    curentCasino = (CasinoStage) currenStage;
                }
                break;
            case GameID.MAUBINHNHANH:
                setStage(StateGame.MAUBINHNHANH);
                curentCasino = (CasinoStage) currenStage;
                break;
            case GameID.XOCDIA:
                setStage(StateGame.XOCDIA);
                curentCasino = (CasinoStage) currenStage;
                break;
        }
        // Runs even when gameID matched no case, so an unknown ID leaves the stage and
        // curentCasino unchanged but still sets the card type through the default branch.
        initCardType(gameID);
    }

    /**
     * Sets a global card type of 0 or 1 from the game ID; for example, GameID.BACAY gives 0, and
     * GameID.MAUBINHNHANH, which has no case here, falls to the default of 1.
     */
    private void initCardType(int gameID) {
        switch (gameID) {
            case GameID.PHOM:
                Card.setCardType(0);
                break;
            case GameID.TLMN:
                Card.setCardType(1);
                break;
            case GameID.XITO:
                Card.setCardType(0);
                break;
            case GameID.NEW_MAUBINH:
                Card.setCardType(1);
                break;
            case GameID.BACAY:
                Card.setCardType(0);
                break;
            case GameID.LIENG:
                Card.setCardType(0);
                break;
            case GameID.XAM:
                Card.setCardType(1);
                break;
            case GameID.XIZACH:
                Card.setCardType(0);
                break;
            case GameID.POKER:
                Card.setCardType(1);
                break;
            case GameID.CHAN:
                Card.setCardType(0);
                break;
            default:
                Card.setCardType(1);
                break;
        }
    }

    /**
     * Hides every listed dialog that reports it is showing, one check each, so a dialog that is
     * already hidden does not get onHide called again.
     */
    public void disableAllDialog() {
        if (dialogConfirm.isShowing)
            dialogConfirm.onHide();
        if (dialogForgetPass.isShowing)
            dialogForgetPass.onHide();
        if (dialogSetting.isShowing)
            dialogSetting.onHide();
        if (dialogNapTien.isShowing)
            dialogNapTien.onHide();
        if (dialogHuongDan.isShowing)
            dialogHuongDan.onHide();
        if (dialogChangePass.isShowing)
            dialogChangePass.onHide();
        if (dialogGioiTinh.isShowing)
            dialogGioiTinh.onHide();
        if (dialogThongTin.isShowing)
            dialogThongTin.onHide();
        if (dialogDoiThuong.isShowing)
            dialogDoiThuong.onHide();
        if (dialogHomThu.isShowing)
            dialogHomThu.onHide();
        if (dialogRutTien.isShowing)
            dialogRutTien.onHide();
        if (dialogCauThoai.isShowing)
            dialogCauThoai.onHide();
        if (dialogKetQua.isShowing)
            dialogKetQua.onHide();
        if (dialogMoiBan.isShowing)
            dialogMoiBan.onHide();
        if (dialogEvent.isShowing)
            dialogEvent.onHide();
        if (dialogDocThu.isShowing)
            dialogDocThu.onHide();
        if (dialogOtherPlayer.isShowing)
            dialogOtherPlayer.onHide();
        if (dialogInAppPurchase.isShowing)
            dialogInAppPurchase.onHide();
        if (dialogSMS9029.isShowing)
            dialogSMS9029.onHide();
        if (dialogChangeAvatar.isShowing)
            dialogChangeAvatar.onHide();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Returns false so key presses go on to the stages in the multiplexer.
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // Only one step runs per press: the first showing dialog in this fixed order is hidden,
        // and the screen-level action below runs only when none of the listed dialogs is open.
        if (keycode == Keys.BACK) {
            if (dialogConfirm.isShowing)
                dialogConfirm.onHide();
            else if (dialogSetting.isShowing)
                dialogSetting.onHide();
            else if (dialogNapTien.isShowing)
                dialogNapTien.onHide();
            else if (dialogHuongDan.isShowing)
                dialogHuongDan.onHide();
            else if (dialogChangePass.isShowing)
                dialogChangePass.onHide();
            else if (dialogGioiTinh.isShowing)
                dialogGioiTinh.onHide();
            else if (dialogThongTin.isShowing)
                dialogThongTin.onHide();
            else if (dialogDoiThuong.isShowing)
                dialogDoiThuong.onHide();
            else if (dialogHomThu.isShowing)
                dialogHomThu.onHide();
            else if (dialogRutTien.isShowing)
                dialogRutTien.onHide();
            else if (dialogCauThoai.isShowing)
                dialogCauThoai.onHide();
            else if (dialogKetQua.isShowing)
                dialogKetQua.onHide();
            else if (dialogMoiBan.isShowing)
                dialogMoiBan.onHide();
            else if (dialogEvent.isShowing)
                dialogEvent.onHide();
            else if (dialogInAppPurchase.isShowing)
                dialogInAppPurchase.onHide();
            else if (dialogDocThu.isShowing)
                dialogDocThu.onHide();
            else if (dialogOtherPlayer.isShowing)
                dialogOtherPlayer.onHide();
            else if (dialogSMS9029.isShowing)
                dialogSMS9029.onHide();
            else if (dialogChangeAvatar.isShowing)
                dialogChangeAvatar.onHide();
            else if (stateGame == StateGame.LOGIN) {
                // On the login screen, back ends the app at once without asking.
                Gdx.app.exit();
                game.ui.exitGame();
            } else if (stateGame == StateGame.MENU) {
                // From the menu, confirming closes the network link and goes back to login.
                dialogConfirm.onShow("Bạn muốn thoát game?", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        NetworkUtil.GI().close();
                        MainScreen.this.setStage(StateGame.LOGIN);
                    }
                });
            } else if (stateGame == StateGame.ROOM) {
                // From the room list, back goes straight to the menu without a confirm.
                setStage(StateGame.MENU);
            } else {
                // Any other state is a table; confirming only sends the leave-table request, and
                // no stage switch is made here.
                dialogConfirm.onShow("Bạn có muốn rời bàn không?", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        SendData.onOutTable();
                    }
                });
            }
        }
        // Returns false even after it acts, so the event can still reach the keyboard, dialog and
        // current stages.
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Touch and mouse events are not handled here and fall through to the stages.
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

}
