/*
 * Turns decoded server messages into client state and screen changes for a card-game client.
 * Network handlers call these IChatListener methods, and each one reads its Message payload field
 * by field in a fixed order. It stores the results in the shared BaseInfo singleton or in lists
 * held by MainGame. It then drives MainScreen dialogs and stages, or passes the message on to the
 * current table stage, mainScreen.curentCasino. Field order must match what the server wrote,
 * because any later reader, including a stage given the same Message, resumes where the reader
 * stopped. onGameID sets the card style and the second handler for the chosen game.
 */
package com.velnolor.z389online.clientserver;

import com.badlogic.gdx.Gdx;
import com.velnolor.z389online.ChildScrListener;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.components.AlertMess;
import com.velnolor.z389online.components.GameInfo;
import com.velnolor.z389online.components.GiftInfo;
import com.velnolor.z389online.components.InProfile;
import com.velnolor.z389online.components.InfoWinTo;
import com.velnolor.z389online.components.MainInfo;
import com.velnolor.z389online.components.MessInfo;
import com.velnolor.z389online.components.MyEvent;
import com.velnolor.z389online.components.PlayerInfo;
import com.velnolor.z389online.components.Product;
import com.velnolor.z389online.components.RewardItem;
import com.velnolor.z389online.components.SMSInfo;
import com.velnolor.z389online.components.TableItem;
import com.velnolor.z389online.components.TelcoInfo;
import com.velnolor.z389online.components.TransactionItem;
import com.velnolor.z389online.components.TyGia;
import com.velnolor.z389online.group.Card;
import com.velnolor.z389online.group.RoomInfo;
import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.network.NetworkUtil;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.CasinoToStage;
import com.velnolor.z389online.stagegame.base.HasMasterStage;
import com.velnolor.z389online.stagegame.casino.ChanStage2;
import com.velnolor.z389online.stagegame.casino.ChanStage4;
import com.velnolor.z389online.stagegame.casino.LiengStage5;
import com.velnolor.z389online.stagegame.casino.LiengStage9;
import com.velnolor.z389online.stagegame.casino.MauBinhStage;
import com.velnolor.z389online.stagegame.casino.XiZachStage;
import com.velnolor.z389online.stagegame.casino.XocDiaStage;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.statics.GameID;
import com.velnolor.z389online.statics.Res;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Receives the callbacks of the four handlers wired in initConnect, so every screen change for a
 * network event passes through this object and its MainGame reference.
 */
public class ListernerServer implements IChatListener {

    /**
     * Route to every screen, dialog and shared list the callbacks touch; it is set once in the
     * constructor and used by every handler method.
     */
    MainGame mainGame;

    /**
     * Registers the ProcessHandler singleton with NetworkUtil. It then sets this object as
     * listener on ProcessHandler and on the three game handlers that onGameID can install as
     * ProcessHandler's second handler.
     */
    public void initConnect() {
        NetworkUtil.GI().registerHandler(ProcessHandler.getInstance());
        ProcessHandler.setListenner(this);
        PHandler.setListenner(this);
        TLMNHandler.setListenner(this);
        XiToHandler.setListenner(this);
    }

    public ListernerServer(MainGame mainGame) {
        super();
        this.mainGame = mainGame;
        // Wiring runs inside the constructor, so a ListernerServer starts receiving network
        // callbacks as soon as it exists, with no separate start call.
        initConnect();
    }

    @Override
    public void onDisConnect() {
        // The wait spinner is hidden first so the disconnect prompt is not left behind it.
        // Teardown happens only when the player dismisses that prompt: closing dialogs, stopping
        // the countdown sound, returning to LOGIN and closing the network.
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogConfirm.onShowDCN("Mất kết nối!", new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                mainGame.mainScreen.disableAllDialog();
                BaseInfo.gI().media_countdown.stop();
                mainGame.mainScreen.setStage(MainScreen.StateGame.LOGIN);
                NetworkUtil.GI().close();
            }
        });
    }

    @Override
    public void onConnectionFail() {
    }

    @Override
    public void onLoginSuccess(Message msg) {
        try {
            // The login payload comes in this order: forum link, review status byte, review
            // version int, then whether the display name has been edited. Any read failure is
            // swallowed, and the rest of the login flow below still runs.
            Res.linkForum = msg.reader().readUTF();

            BaseInfo.gI().iosReview.status = msg.reader().readByte();
            BaseInfo.gI().iosReview.version = msg.reader().readInt();

            BaseInfo.gI().mainInfo.editedName = msg.reader().readBoolean();
            // A player whose display name has not been edited gets dialogForgetPass opened in mode
            // 2. onResponseUpdate later sets editedName and hides that dialog.
            if (!BaseInfo.gI().mainInfo.editedName) {
                mainGame.mainScreen.dialogForgetPass.onShow(2);
            }

            // Any user country other than vn, in any letter case, forces the review status to -1.
            // This check sits inside the try, so it is skipped if an earlier read threw.
            if (!mainGame.ui.getUserCountry().toLowerCase().equals("vn")) {
                BaseInfo.gI().iosReview.status = -1;
            }

        } catch (Exception e) {
        }

        // Reached even when the reads above failed. It clears isTuChoiAll, which onInvite checks
        // before showing invites, and requests the SMS syntax data before the menu is shown.
        BaseInfo.gI().isTuChoiAll = false;
        SendData.getSMS9029Syntax();
        SendData.onSendSmsSyntax();
        mainGame.mainScreen.dialogWaitting.onHide();

        mainGame.mainScreen.setStage(MainScreen.StateGame.MENU);
        mainGame.mainScreen.menu.initIOSReview();
        mainGame.ui.initGCM();
    }

    @Override
    public void onLoginFail(int id, String info) {
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogConfirm.onShow(info);
    }

    @Override
    public void onListRoom(Message message) {
        try {
            // Room list layout: a count byte, then for each room its name, id byte, money int,
            // needMoney int, user count short and level byte. The three room lists are cleared
            // first so the new list replaces the old one.
            int len = message.reader().readByte();

            mainGame.phongBD.clear();
            mainGame.phongDG.clear();
            mainGame.phongQT.clear();

            // Rooms are split by their position in the message, not by any field. Indexes 0 to 4
            // go to phongBD, 5 to 9 to phongDG, and 10 to 14 to phongQT. With a count of 17, the
            // last two rooms are read but dropped.
            for (int i = 0; i < len; i++) {
                RoomInfo r = new RoomInfo();
                r.setName(message.reader().readUTF());
                r.setId(message.reader().readByte());
                r.setMoney(message.reader().readInt());
                r.setNeedMoney(message.reader().readInt());
                r.setnUser(message.reader().readShort());
                r.setLevel(message.reader().readByte());

                //vi tri add cua list 
                if (i >= 0 && i <= 4) {
                    mainGame.phongBD.add(r);
                } else if (i >= 5 && i <= 9) {
                    mainGame.phongDG.add(r);
                } else if (i >= 10 && i <= 14) {
                    mainGame.phongQT.add(r);
                }

            }
            // After the list arrives, the client joins Res.ROOMTAPSU on its own and sends the
            // player's full_name, so no room choice is needed.
            int idRoom = Res.ROOMTAPSU;
            SendData.onJoinRoom(BaseInfo.gI().mainInfo.full_name, idRoom);
        } catch (IOException ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Shrinks mainGame.listTable for display. Every table with users is kept, while empty tables
     * are capped per bet level and per table kind. A bet level is a run of consecutive tables with
     * the same money, so the cap applies per run and the input is expected to be grouped by money.
     * Returns a new list, which the caller swaps into listTable.
     */
    private ArrayList<TableItem> rutGon() {
        ArrayList<TableItem> temp = new ArrayList<TableItem>();
        // For GameID.XOCDIA every table is kept unchanged.
        if (mainGame.gameID == GameID.XOCDIA) {
            temp.addAll(mainGame.listTable);
        } else if (mainGame.gameID == GameID.CHAN) {
            // Chan keeps at most MAX (1) empty table of each of three kinds per bet level. The
            // kinds are maxMoney 0, maxMoney 1 with maxUser 4, and maxMoney 1 with maxUser 2. Each
            // counter tracks empty tables of its kind in the current level.
            int demCoBan = 0, demNangCao = 0, demSolo = 0;
            int MAX = 1;
            int muccuoc = 0;
            // The starting level is the first table's money, so the first run is not treated as a
            // change. An empty list leaves it at 0 and the loop never runs.
            if (!mainGame.listTable.isEmpty()) {
                muccuoc = mainGame.listTable.get(0).money;
            }

            // Each condition tests money and kind before ++counter, and && short-circuits, so a
            // counter only grows for tables of its own kind in the current level. Example with MAX
            // 1 and every money 500: empty maxMoney 0, empty maxMoney 0, then empty maxMoney 1
            // with maxUser 4. The first and third are kept; the second pushes demCoBan to 2 and is
            // skipped.
            for (int i = 0; i < mainGame.listTable.size(); i++) {
                try {
                    // An occupied table is always kept. When its money starts a new level the
                    // counters restart, so the empty tables of that level get their own quota.
                    if (mainGame.listTable.get(i).nUser != 0) {
                        temp.add(mainGame.listTable.get(i));
                        if (mainGame.listTable.get(i).money != muccuoc) {
                            demCoBan = 0;
                            demNangCao = 0;
                            demSolo = 0;
                        }
                        muccuoc = mainGame.listTable.get(i).money;
                    } else {
                        //rutgon
                        if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxMoney == 0 && ++demCoBan <= MAX) {
                            temp.add(mainGame.listTable.get(i));
                            muccuoc = mainGame.listTable.get(i).money;
                        } else if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxMoney == 1 && mainGame.listTable.get(i).maxUser == 4 && ++demNangCao <= MAX) {
                            temp.add(mainGame.listTable.get(i));
                            muccuoc = mainGame.listTable.get(i).money;
                        } else if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxMoney == 1 && mainGame.listTable.get(i).maxUser == 2 && ++demSolo <= MAX) {
                            temp.add(mainGame.listTable.get(i));
                            muccuoc = mainGame.listTable.get(i).money;
                        } else {

                            // An empty table that opens a new level resets the counters and is
                            // then tested again. In this branch the kinds are told apart by
                            // maxMoney 0, 1 or 2 only. continue skips the trailing muccuoc update
                            // once the table is kept.
                            if (mainGame.listTable.get(i).money != muccuoc) {
                                demCoBan = 0;
                                demNangCao = 0;
                                demSolo = 0;
                                muccuoc = mainGame.listTable.get(i).money;
                                if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxMoney == 0 && ++demCoBan <= MAX) {
                                    temp.add(mainGame.listTable.get(i));
                                    muccuoc = mainGame.listTable.get(i).money;
                                    continue;
                                } else if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxMoney == 1 && ++demNangCao <= MAX) {
                                    temp.add(mainGame.listTable.get(i));
                                    muccuoc = mainGame.listTable.get(i).money;
                                    continue;
                                } else if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxMoney == 2 && ++demSolo <= MAX) {
                                    temp.add(mainGame.listTable.get(i));
                                    muccuoc = mainGame.listTable.get(i).money;
                                    continue;
                                }
                            }
                            // An empty table that is not kept still moves the current level to its
                            // money, so the next table is compared against it.
                            muccuoc = mainGame.listTable.get(i).money;
                        }
                    }

                } catch (Exception e) {
                }
            }
        } else {
            // Other games split empty tables by size: maxUser below 9 is counted by dem5 and
            // exactly 9 by dem9. The listed games allow two empty tables of each size per level;
            // the rest allow one.
            int dem5 = 0, dem9 = 0;
            int MAX = 1;
            if (mainGame.gameID == GameID.TLMN || mainGame.gameID == GameID.PHOM || mainGame.gameID == GameID.XITO || mainGame.gameID == GameID.NEW_MAUBINH || mainGame.gameID == GameID.MAUBINHNHANH || mainGame.gameID == GameID.XIZACH || mainGame.gameID == GameID.XAM) {
                MAX = 2;
            }

            //dem5 bua ra la 5sanh
            int muccuoc = 0;
            if (!mainGame.listTable.isEmpty()) {
                muccuoc = mainGame.listTable.get(0).money;
            }

            // Example with MAX 2 and every money 100: an occupied table, then empty tables with
            // maxUser 5, 5, 5 and 9. The occupied table and the first two size-5 tables are kept.
            // The third size-5 table pushes dem5 to 3 and is dropped, and the size-9 table is kept
            // with dem9 at 1. Empty tables with maxUser above 9 match neither kind and are always
            // dropped.
            for (int i = 0; i < mainGame.listTable.size(); i++) {
                try {
                    // Occupied tables are always kept; a money change here restarts both counters.
                    if (mainGame.listTable.get(i).nUser != 0) {
                        temp.add(mainGame.listTable.get(i));
                        if (mainGame.listTable.get(i).money != muccuoc) {
                            dem5 = 0;
                            dem9 = 0;
                        }
                        muccuoc = mainGame.listTable.get(i).money;
                    } else {
                        //rutgon
                        if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxUser < 9 && ++dem5 <= MAX) {
                            temp.add(mainGame.listTable.get(i));
                            muccuoc = mainGame.listTable.get(i).money;

                        } else if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxUser == 9 && ++dem9 <= MAX) {
                            temp.add(mainGame.listTable.get(i));
                            muccuoc = mainGame.listTable.get(i).money;

                        } else {
                            // The first empty table of a new level restarts the counters. It is
                            // kept if its size is one of the two kinds, since each counter starts
                            // from 0 and MAX is at least 1.
                            if (mainGame.listTable.get(i).money != muccuoc) {
                                dem5 = 0;
                                dem9 = 0;
                                if (mainGame.listTable.get(i).maxUser < 9 && ++dem5 <= MAX) {
                                    temp.add(mainGame.listTable.get(i));
                                    muccuoc = mainGame.listTable.get(i).money;
                                    continue;
                                }
                                if (mainGame.listTable.get(i).maxUser == 9 && ++dem9 <= MAX) {
                                    temp.add(mainGame.listTable.get(i));
                                    muccuoc = mainGame.listTable.get(i).money;
                                    continue;
                                }
                            }

                            muccuoc = mainGame.listTable.get(i).money;
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        // Kept tables are appended in the order they were visited, so the result is the input
        // order minus the skipped empty tables.
        return temp;
    }

    @Override
    public void onListTable(int totalTB, Message message) {

        // Table list layout, repeated totalTB times: id short, then status, user count and lock
        // bytes, then money, needMoney and maxMoney ints, then the maxUser byte. The list is
        // rebuilt from scratch. The try sits inside the loop, so a failed read is logged and the
        // loop moves on to the next table.
        mainGame.listTable.clear();
        for (int i = 0; i < totalTB; i++) {
            try {
                TableItem ctb = new TableItem();

                ctb.id = message.reader().readShort();
                ctb.status = message.reader().readByte();
                ctb.nUser = message.reader().readByte();
                ctb.lock = message.reader().readByte();
                ctb.money = message.reader().readInt();
                ctb.needMoney = message.reader().readInt();
                ctb.maxMoney = message.reader().readInt();
                ctb.maxUser = message.reader().readByte();
                mainGame.listTable.add(ctb);
            } catch (IOException ex) {
                ex.printStackTrace();
            }

        }

        // rutGon reads mainGame.listTable. That is why the full list is stored first and only then
        // replaced by the shortened copy.
        ArrayList<TableItem> temp = rutGon();

        mainGame.listTable.clear();
        mainGame.listTable.addAll(temp);

        mainGame.mainScreen.dialogWaitting.onHide();

        // Unlike onUpdateRoom, this switches the screen to ROOM, then builds the scroll pane from
        // the shortened list.
        mainGame.mainScreen.setStage(MainScreen.StateGame.ROOM);
        mainGame.mainScreen.room.createScollPane(mainGame.listTable);


    }

    @Override
    public void onJoinGame(Message message) {
        // Both calls read the same Message. onGameID consumes the game id fields first, and
        // onListRoom then reads the room list that follows them, so swapping the calls would parse
        // the wrong bytes.
        onGameID(message);
        onListRoom(message);
    }

    @Override
    public void onUserJoinTable(int tbid, String nick, byte pos, int money, byte avatar, int folowmoney, String full_name) {
        // The server seat is copied into both pos and posServer. setPlayerInfo receives the local
        // seat's serverPos, taken from players[0], as its reference.
        PlayerInfo pl = new PlayerInfo();
        pl.name = nick;
        pl.money = money;
        pl.posServer = pos;
        pl.pos = pos;
        pl.avatar = avatar;
        pl.folowMoney = folowmoney;
        pl.full_name = full_name;
        mainGame.mainScreen.curentCasino.setPlayerInfo(pl, mainGame.mainScreen.curentCasino.players[0].serverPos);
    }

    @Override
    public void onUserExitTable(int idTb, String master, String nick) {
        // When the leaving nick is the local player, the table stage is reset and the screen
        // returns to backState. For anyone else, that seat is removed and the given master is
        // applied, with errors only logged.
        if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
            mainGame.mainScreen.curentCasino.resetData();

            mainGame.mainScreen.dialogWaitting.onHide();
            mainGame.mainScreen.setStage(mainGame.mainScreen.backState);
        } else {
            try {
                mainGame.mainScreen.curentCasino.removePlayer(nick);
                mainGame.mainScreen.curentCasino.setMaster(master);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onJoinRoomFail(String info) {
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogConfirm.onShow(info);
    }

    @Override
    public void onJoinTableSuccess(Message message) {


        // chia 2 loai o moi ng cho kip vs giao dien

        if (BaseInfo.gI().numberPlayer == 9 || BaseInfo.gI().numberPlayer == 2) {
            // numberPlayer 9 or 2 selects layout variant 1 of the casino stage; any other count
            // selects variant 0.
            mainGame.mainScreen.setCasino(mainGame.gameID, 1);
        } else {
            mainGame.mainScreen.setCasino(mainGame.gameID, 0);
        }

        // curentCasino is read after setCasino, so the join payload reaches the stage that
        // setCasino just put in place.
        mainGame.mainScreen.curentCasino.onJoinTableSuccess(message);

    }

    @Override
    public void onJoinTableFail(String info) {
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogConfirm.onShow(info);
    }

    @Override
    public void onProfile(Message msg) {
        try {
            // Own-profile layout, written into the shared BaseInfo mainInfo: nick, money,
            // full_name, avatar byte, wins, losses, max money, successful trades, last login text,
            // phone number, then account type.
            BaseInfo.gI().mainInfo.nick = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.money = msg.reader().readInt();
            BaseInfo.gI().mainInfo.full_name = msg.reader().readUTF();// full_name
            BaseInfo.gI().mainInfo.avatar = msg.reader().readByte();
            BaseInfo.gI().mainInfo.soLanThang = msg.reader().readInt();
            BaseInfo.gI().mainInfo.soLanThua = msg.reader().readInt();
            BaseInfo.gI().mainInfo.soTienMax = msg.reader().readInt();
            BaseInfo.gI().mainInfo.soGDThanhCong = msg.reader().readInt();
            BaseInfo.gI().mainInfo.LanDangNhapCuoi = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.phoneNumber = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.type = msg.reader().readInt();

            // Only account types 0 and 1 carry four more strings. These are stored in activeSMS
            // and later handed to dialogSMS9029 by onRequirActive; for other types the payload
            // ends here.
            if (BaseInfo.gI().mainInfo.type == 0 || BaseInfo.gI().mainInfo.type == 1) {
                String systax = msg.reader().readUTF();
                String syntaxVT = msg.reader().readUTF();
                String port = msg.reader().readUTF();
                String mess = msg.reader().readUTF();

                BaseInfo.gI().activeSMS.syntax = systax;
                BaseInfo.gI().activeSMS.syntaxVT = syntaxVT;
                BaseInfo.gI().activeSMS.port = port;
                BaseInfo.gI().activeSMS.mess = mess;

                // The activation hint is skipped while dialogForgetPass is open or while the
                // review status is active, so it never covers the name prompt.
                if (!mainGame.mainScreen.dialogForgetPass.isShowing && !BaseInfo.gI().iosReview.inReview()) {
                    mainGame.mainScreen.dialogConfirm.onShow("Click vào avatar để kích hoạt tài khoản!");
                }

            }

            mainGame.mainScreen.menu.initIOSReview();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartFail(String info) {
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogConfirm.onShow(info);
        // Only HasMasterStage stages have btn_batdau, so the cast is guarded, and the button is
        // shown again after a failed start.
        if (mainGame.mainScreen.curentCasino instanceof HasMasterStage) {
            ((HasMasterStage) mainGame.mainScreen.curentCasino).btn_batdau.setVisible(true);
        }
    }

    private static byte[] readBytes(Message message, int size) throws IOException {
        // Guards the byte-array reads below. A negative size, or one larger than the reader
        // reports as available, throws IOException instead of allocating an array of that size.
        // Example: size 52 with 40 bytes left throws.
        if (size < 0 || size > message.reader().available()) {
            throw new IOException("Invalid length: " + size);
        }
        byte[] b = new byte[size];
        message.reader().read(b, 0, size);
        return b;
    }

    @Override
    public void onStartSuccess(Message message) {
        try {
            // Start payload: an int card count and that many card bytes for the local hand, then a
            // player-count byte and that many names. Everything after the names is left for
            // startTableOk to read.
            int size = message.reader().readInt();
            byte[] c = readBytes(message, size);
            int[] cardHand = new int[c.length];
            for (int i = 0; i < c.length; i++) {
                // Bytes widen to int with their sign kept, so card codes stay in -128..127.
                cardHand[i] = c[i];
            }


            int playerCount = message.reader().readByte();

            String[] playingName = new String[playerCount];
            for (int i = 0; i < playerCount; i++) {
                playingName[i] = message.reader().readUTF();
            }

            mainGame.mainScreen.curentCasino.startTableOk(cardHand, message, playingName);


            // The flags are set only after startTableOk returns. An IOException from the reads
            // above leaves them unchanged.
            mainGame.mainScreen.curentCasino.isStart = true;
            mainGame.mainScreen.curentCasino.isPlaying = true;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStartForView(Message message) {

        try {
            // Spectator start: a name-count byte and the names, after which the stage reads the
            // rest of the same message. Errors here are swallowed with no log.
            int size = message.reader().readByte();
            String[] playingName = new String[size];
            for (int i = 0; i < size; i++) {
                playingName[i] = message.reader().readUTF();

            }
            mainGame.mainScreen.curentCasino.onStartForView(playingName, message);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSetTurn(Message message) {
        try {

            String nick = message.reader().readUTF();

            mainGame.mainScreen.curentCasino.setTurn(nick, message);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFireCard(String nick, String turnname, int[] card) {
        // Card events from here on arrive with their arguments already decoded and go straight to
        // the current stage.
        mainGame.mainScreen.curentCasino.onFireCard(nick, turnname, card);
    }

    @Override
    public void onFireCardFail() {
        mainGame.mainScreen.curentCasino.onFireCardFail();
    }

    @Override
    public void onGetCardNocSuccess(String nick, int card) {
        mainGame.mainScreen.curentCasino.onGetCardNoc(nick, card);
    }

    @Override
    public void onEatCardSuccess(String from, String to, int card) {
        mainGame.mainScreen.curentCasino.onEatCardSuccess(from, to, card);
    }

    @Override
    public void onBalanceCard(String from, String to, int card) {
        mainGame.mainScreen.curentCasino.onBalanceCard(from, to, card);
    }

    @Override
    public void onReady(Message message) {
        try {
            // The table id is read only to move past it. Then come a count byte and, for each
            // entry, a nick and a ready flag.
            int tableId = message.reader().readShort();
            int totalReady = message.reader().readByte();
            for (int j = 0; j < totalReady; j++) {
                String nick = message.reader().readUTF();
                boolean ready = message.reader().readBoolean();
                // getPlayer returns -1 for a nick with no seat on this stage. Such entries are
                // skipped instead of indexing players.
                int pl = mainGame.mainScreen.curentCasino.getPlayer(nick);
                if (pl != -1) {
                    mainGame.mainScreen.curentCasino.players[pl].setReady(ready);
                }
                // For the local player on a HasMasterStage stage, the ready button is reset to its
                // label when not ready and hidden once ready. This check uses currenStage, while
                // the seat update above uses curentCasino.
                if (nick.equals(BaseInfo.gI().mainInfo.nick)) {

                    if (mainGame.mainScreen.currenStage instanceof HasMasterStage) {

                        if (!ready) {
                            ((HasMasterStage) mainGame.mainScreen.currenStage).btn_sansang.setText("Sẵn sàng");

                        } else {
                            ((HasMasterStage) mainGame.mainScreen.currenStage).btn_sansang.setVisible(false);
                        }
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAttachCard(String from, String to, int[] cards, int[] cardsgui) {
        mainGame.mainScreen.curentCasino.onAttachCard(from, to, cards, cardsgui);
    }

    @Override
    public void onAllCardPlayerFinish(Message message) {
        try {
            String nick = message.reader().readUTF();
            int size = message.reader().readInt();
            byte[] c = readBytes(message, size);
            int[] card = new int[c.length];
            for (int i = 0; i < c.length; i++) {
                card[i] = c[i];
            }
            mainGame.mainScreen.curentCasino.allCardFinish(nick, card);

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFinishGame(Message message) {
        mainGame.mainScreen.curentCasino.onFinishGame(message);
    }

    @Override
    public void onDropPhomSuccess(String nick, int[] arrayPhom) {
        mainGame.mainScreen.curentCasino.onDropPhomSuccess(nick, arrayPhom);
    }

    @Override
    public void onInvite(String nickInvite, byte gameid, short roomid, short tblid, final int money, final int minMoney, final int maxMoney) {
        // Maps the game id to a display name for the prompt; an unknown id leaves the name empty.
        String gameName = "";
        switch (gameid) {
            case GameID.PHOM:
                gameName = "Game Phỏm";
                break;
            case GameID.TLMN:
                gameName = "Game Tiến Lên Miền Nam";
                break;
            case GameID.XITO:
                gameName = "Game Xito";
                break;
            case GameID.NEW_MAUBINH:
                gameName = Res.NEW_MAUBINH;
                break;
            case GameID.BACAY:
                gameName = "Game Ba Cây";
                break;
            case GameID.LIENG:
                gameName = "Game Liêng";
                break;
            case GameID.XAM:
                gameName = "Game " + Res.SAM;
                break;

            case GameID.XIZACH:
                gameName = "Game Xì Dzách";
                break;
            case GameID.POKER:
                gameName = "Game Poker";
                break;
            case GameID.CHAN:
                gameName = "Game Chắn";
                break;
            case GameID.MAUBINHNHANH:
                gameName = "Mậu Binh";
                break;
            case GameID.XOCDIA:
                gameName = "Game Xóc Đĩa";
                break;

            default:
                break;
        }

        // The prompt appears only when invites are accepted, the reject-all flag is clear and none
        // of the listed dialogs is open. Otherwise the invite is dropped without any reply.
        if (BaseInfo.gI().isNhanLoiMoiChoi && !mainGame.mainScreen.dialogNapTien.isShowing && !mainGame.mainScreen.dialogDoiThuong.isShowing && !mainGame.mainScreen.dialogInAppPurchase.isShowing && !mainGame.mainScreen.dialogSetting.isShowing && !mainGame.mainScreen.dialogEvent.isShowing && !mainGame.mainScreen.dialogConfirm.isShowing && !mainGame.mainScreen.dialogForgetPass.isShowing && !BaseInfo.gI().isTuChoiAll) {
            mainGame.mainScreen.dialogConfirm.onShow(nickInvite + " mời bạn đánh " + gameName + ", mức cược là $" + money + ", bạn có đồng ý không?", new ChildScrListener() {

                @Override
                public void onChildScrDismiss() {

                    // minMoney is stored in moneyNeedTable, which onGetMoney later compares with
                    // the player's money.
                    BaseInfo.gI().moneyNeedTable = minMoney;
                    // maxMoney -1 accepts the table at once, sends -1 and waits for the server.
                    // Any other value opens dialogRutTien in mode 1 with the min and max, so the
                    // player chooses an amount first.
                    if (maxMoney == -1) {
                        SendData.onAcceptInviteFriend(gameid, roomid, tblid, -1);
                        mainGame.mainScreen.dialogWaitting.onShow();

                    } else {
                        mainGame.mainScreen.dialogWaitting.onHide();
                        mainGame.mainScreen.dialogRutTien.onShow(minMoney, maxMoney, 1, tblid, roomid, gameid);
                    }
                }
            });
            // setType runs right after onShow, on the dialog that was just shown.
            mainGame.mainScreen.dialogConfirm.setType(1);
        }
    }

    @Override
    public void onRegSuccess(Message msg) {
        try {
            mainGame.mainScreen.dialogWaitting.onHide();

            // The server text is shown, then the login form is submitted with fromRegisterToLogin
            // cleared. The platform layer is also told that registration finished for the username
            // in the form.
            String info = msg.reader().readUTF();

            mainGame.mainScreen.dialogConfirm.onShow(info);

            mainGame.mainScreen.login.fromRegisterToLogin = false;
            mainGame.mainScreen.login.clickButtonLogin();

            mainGame.ui.CompletedReg(mainGame.mainScreen.login.txtUsername.getText());

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRegFail(String info) {
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogConfirm.onShow(info);
    }

    @Override
    public void onKickOK() {

    }

    @Override
    public void onSysKick() {

    }

    @Override
    public void onChatMessage(String nick, String msg, boolean out) {
        mainGame.mainScreen.curentCasino.onMsgChat(nick, msg);
    }

    @Override
    public void onUpdateVersion(String version, final String link, String decription) {

        // The connection is closed and the login stage shown before the prompt appears. Confirming
        // only opens the download link.
        NetworkUtil.GI().close();
        mainGame.mainScreen.setStage(MainScreen.StateGame.LOGIN);

        mainGame.mainScreen.dialogConfirm.onShow("Bạn phải cập nhập lên phiên bản " + version + "để tiếp tục chơi game?", new ChildScrListener() {

            @Override
            public void onChildScrDismiss() {
                Gdx.net.openURI(link);
            }
        });

    }

    @Override
    public void onUpdateProfile(int code, String info) {
        // The answer to the password change (65): code 1 = changed, and a saved password follows.
        mainGame.mainScreen.dialogWaitting.onHide();
        if (code == 1) {
            String moi = mainGame.mainScreen.dialogChangePass.matKhauMoi;
            if (mainGame.myPref.getPassword().length() > 0)
                mainGame.myPref.putPassword(moi);
            // A remembered login form follows too, or the next login would send (and save) the old one.
            if (mainGame.mainScreen.login.txtPassword.getText().length() > 0)
                mainGame.mainScreen.login.txtPassword.setText(moi);
            mainGame.mainScreen.dialogChangePass.onHide();
        }
        // The server text is shown whether or not the change succeeded.
        mainGame.mainScreen.dialogConfirm.onShow(info);
    }

    @Override
    public void onInboxMessage(Message message) {
        try {
            // Inbox layout: a count byte, then for each message its id, sender, time text, body
            // and an isread byte.
            int total = message.reader().readByte();
            MessInfo[] homThu0 = new MessInfo[total];
            for (int i = 0; i < total; i++) {
                MessInfo info = new MessInfo();
                info.id = message.reader().readInt();
                info.guitu = message.reader().readUTF();
                info.guiLuc = message.reader().readUTF();
                info.noiDung = message.reader().readUTF();
                info.isread = message.reader().readByte();

                homThu0[i] = info;
            }
            //sort
            for (int i = 0; i < homThu0.length; i++) {
                for (int j = homThu0.length - 1; j > i; j--) {
                    if (homThu0[j].isread == 0) {
                        MessInfo info = homThu0[j];
                        homThu0[j] = homThu0[j - 1];
                        homThu0[j - 1] = info;
                    }
                }
            }
            ArrayList<MessInfo> homThu = new ArrayList<MessInfo>();
            for (int i = 0; i < homThu0.length; i++) {
                homThu.add(homThu0[i]);
            }
            // An empty inbox, or any inbox while the review status is active, shows a no-mail
            // notice instead of the mailbox. allMess is refreshed in either case.
            if (homThu.size() > 0 && !BaseInfo.gI().iosReview.inReview()) {
                mainGame.mainScreen.dialogHomThu.onShow(homThu);
            } else {
                mainGame.mainScreen.dialogConfirm.onShow("Bạn không có thư nào để đọc");
            }
            BaseInfo.gI().allMess.clear();
            BaseInfo.gI().allMess.addAll(homThu);
            mainGame.mainScreen.dialogWaitting.onHide();
        } catch (Exception e) {
            e.printStackTrace();


        }
    }

    @Override
    public void onDelMessage(Message message) {

    }

    @Override
    public void onReadMessage(Message message) {
        // Keeps the unread counter from going below 0.
        if (BaseInfo.gI().soTinNhan > 0) {
            BaseInfo.gI().soTinNhan--;
        }
    }

    @Override
    public void onUnReadMessage(Message messge) {
        try {
            // The server count is used, except that it is forced to 0 during review.
            BaseInfo.gI().soTinNhan = messge.reader().readInt();
            if (BaseInfo.gI().iosReview.inReview()) {
                BaseInfo.gI().soTinNhan = 0;
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onGameID(Message message) {
        try {
            // Normally a single byte is the game id. The value -99 marks a longer form, followed
            // by the real game id, a room byte and a table id string.
            mainGame.gameID = message.reader().readByte();

            if (mainGame.gameID == -99) {

                mainGame.gameID = message.reader().readByte();
                int currentRoom = message.reader().readByte();

                // Room codes map to idRoom 1, 2 and 4; any other code leaves idRoom and nameTale
                // as they were. Any nameTale set here is overwritten by the switch below for every
                // game it lists.
                if (currentRoom == Res.ROOMTAPSU) {
                    BaseInfo.gI().idRoom = 1;
                    BaseInfo.gI().nameTale = "Bình dân";
                } else if (currentRoom == Res.ROOMDAIGIA) {
                    BaseInfo.gI().idRoom = 2;
                    BaseInfo.gI().nameTale = "Đại gia";
                } else if (currentRoom == Res.ROOMVIP) {
                    BaseInfo.gI().idRoom = 4;
                    BaseInfo.gI().nameTale = "VIP";
                }


                // Read only to move past the table id string.
                String tableID = message.reader().readUTF();

            }

        } catch (Exception e) {
        }

        // Runs even when the reads above failed, using whatever gameID holds. Each game sets the
        // card type (0 or 1) and the table title, and most also set the second handler that
        // ProcessHandler delegates to.
        switch (mainGame.gameID) {
            case GameID.PHOM:
                Card.setCardType(0);
                BaseInfo.gI().nameTale = "Phỏm";
                ProcessHandler.setSecondHandler(PHandler.getInstance());
                break;
            case GameID.TLMN:
                Card.setCardType(1);
                BaseInfo.gI().nameTale = "TLMN";
                ProcessHandler.setSecondHandler(TLMNHandler.getInstance());
                break;
            case GameID.XITO:
                Card.setCardType(0);
                BaseInfo.gI().nameTale = "Xì Tố";
                ProcessHandler.setSecondHandler(XiToHandler.getInstance());
                break;
            // NEW_MAUBINH, MAUBINHNHANH and XOCDIA set no second handler, so whichever one an
            // earlier game installed stays in place.
            case GameID.NEW_MAUBINH:
                Card.setCardType(1);
                BaseInfo.gI().nameTale = Res.NEW_MAUBINH;
                break;
            case GameID.BACAY:
                Card.setCardType(0);
                BaseInfo.gI().nameTale = "Ba Cây";
                ProcessHandler.setSecondHandler(TLMNHandler.getInstance());
                break;
            case GameID.LIENG:
                Card.setCardType(0);
                BaseInfo.gI().nameTale = "Liêng";
                ProcessHandler.setSecondHandler(XiToHandler.getInstance());
                break;
            case GameID.XAM:
                Card.setCardType(1);
                BaseInfo.gI().nameTale = Res.SAM;
                ProcessHandler.setSecondHandler(TLMNHandler.getInstance());
                break;
            case GameID.XIZACH:
                Card.setCardType(0);
                BaseInfo.gI().nameTale = "Xì Dzách";
                ProcessHandler.setSecondHandler(XiToHandler.getInstance());
                break;
            case GameID.POKER:
                Card.setCardType(1);
                BaseInfo.gI().nameTale = "Poker";

                ProcessHandler.setSecondHandler(XiToHandler.getInstance());
                break;
            case GameID.CHAN:
                Card.setCardType(0);
                BaseInfo.gI().nameTale = "Chắn";
                ProcessHandler.setSecondHandler(PHandler.getInstance());
                break;

            case GameID.MAUBINHNHANH:
                Card.setCardType(1);
                BaseInfo.gI().nameTale = "Mậu Binh";
                break;
            case GameID.XOCDIA:
                Card.setCardType(0);
                BaseInfo.gI().nameTale = "Xóc Đĩa";
                break;
        }
    }

    @Override
    public void onMessageServer(String info, byte type) {
        mainGame.mainScreen.dialogWaitting.onHide();
        // Type 0 opens a confirm dialog; every other type shows a short toast.
        if (type == 0) {
            mainGame.mainScreen.dialogConfirm.onShow(info);
        } else {
            mainGame.mainScreen.toast.showToast(info);
        }
    }

    @Override
    public void onMsgChat(String from, String msg) {

    }

    @Override
    public void onSetMoneyTable(int money) {
    }

    @Override
    public void onDetailUser(Message message) {
        try {
            mainGame.mainScreen.dialogWaitting.onHide();
            // Another player's profile goes into a fresh MainInfo, so the local player's mainInfo
            // is untouched. This payload stops after the last-login text and has no phone or type
            // fields.
            MainInfo m = new MainInfo();
            m.nick = message.reader().readUTF();
            m.money = message.reader().readInt();
            m.full_name = message.reader().readUTF();
            m.avatar = message.reader().readByte();

            m.soLanThang = message.reader().readInt();
            m.soLanThua = message.reader().readInt();
            m.soTienMax = message.reader().readInt();
            m.soGDThanhCong = message.reader().readInt();
            m.LanDangNhapCuoi = message.reader().readUTF();
            mainGame.mainScreen.dialogThongTin.onShow(m);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInfoSMS(Message message) {
        try {
            int len = message.reader().readByte();

            // An empty list turns charging off, and the syntax and port fields below keep their
            // previous values.
            if (len == 0) {
                BaseInfo.gI().isCharging = false;
            } else {
                BaseInfo.gI().isCharging = true;
            }

            for (int i = 0; i < len; i++) {
                String content = message.reader().readUTF();
                String syntax = message.reader().readUTF();
                short port = message.reader().readShort();
                // The hundreds digit of the port's last three digits picks the slot. Example: port
                // 8712 gives 8712 % 1000 = 712 and 712 / 100 = 7, so it fills syntax15 and port15.
                // Digit 6 fills the syntax10 pair, and other digits are ignored.
                int type = port % 1000 / 100;
                if (type == 6) {
                    BaseInfo.gI().syntax10 = syntax;
                    BaseInfo.gI().port10 = port + "";
                } else if (type == 7) {
                    BaseInfo.gI().syntax15 = syntax;
                    BaseInfo.gI().port15 = port + "";
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSetNewMaster(String nick) {
        mainGame.mainScreen.curentCasino.setMaster(nick);
    }

    @Override
    public void onNickCuoc(int moneyInPot, int soTienTo, int moneyBoRa, String nick, Message message) {
        mainGame.mainScreen.curentCasino.onNickCuoc(moneyInPot, soTienTo, moneyBoRa, nick, message);
    }

    @Override
    public void onNickTheo(int money, String nick, Message message) {
        mainGame.mainScreen.curentCasino.onHaveNickTheo(money, nick, message);
    }

    @Override
    public void onNickSkip(String nick, String turnName) {
        mainGame.mainScreen.curentCasino.onNickSkip(nick, turnName);
    }

    @Override
    public void onNickSkip(String nick, Message msg) {
        mainGame.mainScreen.curentCasino.onNickSkip(nick, msg);
    }

    @Override
    public void onUpdateMoneyMessage(String nick, int money) {
        // Only the local player's money is applied, to both mainInfo and seat 0 of the current
        // stage; updates for other nicks are ignored.
        if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
            BaseInfo.gI().mainInfo.money = money;
            mainGame.mainScreen.curentCasino.players[0].setMoney(money);
        }
    }

    @Override
    public void onUpdateVersion(Message message) {
        try {
            // Payload: update type byte, download link, then message text. Type 1 closes the
            // connection and returns to login; other types keep the session and only offer the
            // link.
            byte updateType = message.reader().readByte();
            final String linkUpdate = message.reader().readUTF();//link update
            String mess = message.reader().readUTF();

            // force update
            if (updateType == 1) {
                NetworkUtil.GI().close();
                mainGame.mainScreen.setStage(MainScreen.StateGame.LOGIN);

            }
            mainGame.mainScreen.dialogWaitting.onHide();
            mainGame.mainScreen.dialogConfirm.onShow(mess, new ChildScrListener() {
                @Override
                public void onChildScrDismiss() {
                    Gdx.net.openURI(linkUpdate);
                }
            });

        } catch (Exception e) {
        }
    }

    @Override
    public void onGetPass(Message message) {
        try {
            mainGame.mainScreen.dialogWaitting.onHide();
            // Both strings are final so the listener can use them. They reach the platform SMS
            // sender only when the player confirms.
            final String sms = message.reader().readUTF();
            final String ds = message.reader().readUTF();
            mainGame.mainScreen.dialogConfirm.onShow("Chương trình sẽ gửi tin nhắn để lấy lại mật khẩu (phí 500đ), bạn có đồng ý không?", new ChildScrListener() {

                @Override
                public void onChildScrDismiss() {
                    mainGame.ui.onSendSMS(sms, ds);
                }
            });
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onListInvite(Message msg) {
        try {
            short total = msg.reader().readShort();
            ArrayList<InProfile> listinfo = new ArrayList<InProfile>();
            mainGame.mainScreen.dialogWaitting.onHide();
            // A count of 0 shows a notice. A negative count shows nothing beyond hiding the
            // spinner.
            if (total == 0) {
                mainGame.mainScreen.dialogConfirm.onShow("Mọi người đều đã vào bàn chơi!");
            } else if (total > 0) {
                for (int i = 0; i < total; i++) {
                    String name = msg.reader().readUTF();
                    int money = msg.reader().readInt();
                    // One byte per entry is read and dropped so that the next read starts at
                    // full_name.
                    msg.reader().readByte();
                    String full_name = msg.reader().readUTF();
                    InProfile in = new InProfile(name, BaseInfo.formatMoney(money), 0, false, full_name);
                    listinfo.add(in);
                }
                mainGame.mainScreen.dialogMoiBan.onShow(listinfo);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInfoPockerTbale(Message message) {
        // These table messages are passed on whole, and the stage reads the payload itself.
        mainGame.mainScreen.curentCasino.onInfo(message);
    }

    @Override
    public void onAddCardTbl(Message message) {
        mainGame.mainScreen.curentCasino.onAddCardTbl(message);
    }

    @Override
    public void onChangeRuleTbl(byte rule) {
        mainGame.mainScreen.curentCasino.setLuatChoi(rule);
    }

    @Override
    public void onUpdateMoneyTbl(Message message) {
        mainGame.mainScreen.curentCasino.onUpdateMoneyTbl(message);
    }

    @Override
    public void onUpdateRoom(int total, Message message) {
        try {
            // Same parsing and shortening as onListTable, but without changing the screen stage,
            // so the room list refreshes in place. Here a single try covers the whole loop, so one
            // failed read stops the refresh.
            mainGame.listTable.clear();
            for (int i = 0; i < total; i++) {
                TableItem ctb = new TableItem();
                ctb.id = message.reader().readShort();
                ctb.status = message.reader().readByte();
                ctb.nUser = message.reader().readByte();
                ctb.lock = message.reader().readByte();
                ctb.money = message.reader().readInt();
                ctb.needMoney = message.reader().readInt();
                ctb.maxMoney = message.reader().readInt();
                ctb.maxUser = message.reader().readByte();
                mainGame.listTable.add(ctb);
            }

            ArrayList<TableItem> temp = rutGon();
            mainGame.listTable.clear();
            mainGame.listTable.addAll(temp);

            mainGame.mainScreen.dialogWaitting.onHide();

            mainGame.mainScreen.room.createScollPane(mainGame.listTable);

            mainGame.mainScreen.dialogWaitting.onHide();
        } catch (IOException ex) {
            ex.printStackTrace();

        }
    }

    @Override
    public void onGetPhoneCSKH(Message message) {
    }

    @Override
    public void onGetAlertLink(Message message) {
        try {
            byte type = message.reader().readByte();
            // Type 0 queues a mail-count notice and sets soTinNhan; type 1 queues a title and
            // link. Other types read nothing more.
            if (type == 0) {
                int nMail = message.reader().readInt();
                AlertMess al = new AlertMess();
                al.link = "";
                al.mess = " Bạn có" + nMail + " tin nhắn";
                BaseInfo.gI().msgAlert.add(al);
                BaseInfo.gI().soTinNhan = nMail;
            } else if (type == 1) {
                String title = message.reader().readUTF();
                String link = message.reader().readUTF();
                AlertMess al = new AlertMess();
                al.mess = title;
                al.link = link;
                BaseInfo.gI().msgAlert.add(al);
                // Newlines are flattened and both banners are set from entry 0 of msgAlert, the
                // oldest queued alert rather than the one just added.
                if (BaseInfo.gI().msgAlert.get(0).mess.contains("\n")) {
                    BaseInfo.gI().msgAlert.get(0).mess = BaseInfo.gI().msgAlert.get(0).mess.replace("\n", " ");
                }
                mainGame.mainScreen.menu.commonGroup.noti.setText(BaseInfo.gI().msgAlert.get(0).mess);
                mainGame.mainScreen.room.commonGroup.noti.setText(BaseInfo.gI().msgAlert.get(0).mess);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetBoxGift(Message message) {

    }

    @Override
    public void infoWinPlayer(Message message) {
        try {
            // For each winner: name, money, type byte, card type byte, then a card count byte and
            // the cards.
            int len = message.reader().readByte();
            Vector<InfoWinTo> info = new Vector<InfoWinTo>();
            for (int i = 0; i < len; i++) {
                InfoWinTo in = new InfoWinTo();
                in.name = message.reader().readUTF();
                // rank comes from the position in the message, which counts entries that are later
                // dropped. Example: A (money 50), B (money 0), C (money 30) keeps A at rank 1 and
                // C at rank 3, and C's tie check compares against A.
                in.rank = i + 1;
                in.money = message.reader().readInt();
                in.type = message.reader().readByte();
                in.typeCard = message.reader().readByte();
                byte len2 = message.reader().readByte();
                in.arrCard = new byte[len2];
                for (int j = 0; j < len2; j++) {
                    in.arrCard[j] = message.reader().readByte();
                }
                // Only entries with money above 0 are kept for the stage.
                if (in.money > 0) {
                    info.add(in);
                    //check 2 thang hoa nhau

                    int l = info.size() - 1;
                    if (info.get(l).arrCard.length > 0 && l > 0) {

                        // Two consecutive winners share a rank when their last five cards (all of a
                        // shorter hand) match by value (card % 13, so 3 and 16 compare equal). A
                        // tie copies the previous rank, so a run of equal hands all take the first
                        // one's rank.
                        int k = Math.max(0, in.arrCard.length - 5);
                        boolean isSame = true;
                        for (int j = k; j < in.arrCard.length; j++) {

                            if (info.get(l).arrCard[j] % 13 != info.get(l - 1).arrCard[j] % 13) {
                                isSame = false;
                                break;
                            }
                        }
                        if (isSame) {
                            info.get(l).rank = info.get(l - 1).rank;
                        }
                    }
                } else if (mainGame.mainScreen.curentCasino instanceof LiengStage5) {

                } else if (mainGame.mainScreen.curentCasino instanceof LiengStage9) {

                }
            }

            // The stage receives the kept winners in message order.
            mainGame.mainScreen.curentCasino.onInfoWinPlayer(info);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void InfoCardPlayerInTbl(Message message) {
        mainGame.mainScreen.curentCasino.InfoCardPlayerInTbl(message);
    }

    @Override
    public void InfoGift(Message message) {
        try {
            // Both gift lists are cleared before reading. A failed read leaves them partly filled,
            // and the dialog stays closed because onShow is never reached.
            BaseInfo.gI().giftTheCao.clear();
            BaseInfo.gI().giftPhanQua.clear();

            int size = message.reader().readInt();

            for (int i = 0; i < size; i++) {
                GiftInfo gift = new GiftInfo();
                gift.id = message.reader().readInt();
                gift.type = message.reader().readInt();
                gift.name = message.reader().readUTF();
                gift.cost = message.reader().readInt();
                gift.telco = message.reader().readUTF();
                gift.price = message.reader().readInt();
                gift.des = message.reader().readUTF();
                gift.links = message.reader().readUTF();
                // Type 1 goes to giftTheCao; every other type goes to giftPhanQua.
                if (gift.type == 1) {
                    BaseInfo.gI().giftTheCao.add(gift);
                } else {
                    BaseInfo.gI().giftPhanQua.add(gift);
                }
            }
            // The balance int follows the last gift, and the dialog is shown only after it has
            // been read.
            BaseInfo.gI().soDu = message.reader().readInt();
            mainGame.mainScreen.dialogDoiThuong.onShow();
            mainGame.mainScreen.dialogWaitting.onHide();

        } catch (Exception e) {
        }
    }

    @Override
    public void onGetMoney() {

        // btn_ruttien is shown whenever the current CasinoToStage has one.
        if (((CasinoToStage) mainGame.mainScreen.curentCasino).btn_ruttien != null) {
            ((CasinoToStage) mainGame.mainScreen.curentCasino).btn_ruttien.setVisible(true);
        }

        if (BaseInfo.gI().tuDongRutTien) {

            // Auto mode sends the smaller of the player's money and soTienRut, then hides the
            // button. Example: money 300 with soTienRut 500 sends 300; money 900 sends 500.
            if (BaseInfo.gI().mainInfo.money < BaseInfo.gI().soTienRut) {
                SendData.onSendGetMoney(BaseInfo.gI().mainInfo.money);
            } else {
                SendData.onSendGetMoney(BaseInfo.gI().soTienRut);
            }
            if (((CasinoToStage) mainGame.mainScreen.curentCasino).btn_ruttien != null) {
                ((CasinoToStage) mainGame.mainScreen.curentCasino).btn_ruttien.setVisible(false);
            }

        } else {

            // Manual mode: with less money than moneyNeedTable, which onInvite sets, the player is
            // offered dialogNapTien. Otherwise dialogRutTien opens in mode 2 with the current min
            // and max and zero ids.
            if (BaseInfo.gI().mainInfo.money < BaseInfo.gI().moneyNeedTable) {
                mainGame.mainScreen.dialogConfirm.onShow("Không đủ tiền để rút, bạn có muốn nạp thêm?", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        mainGame.mainScreen.dialogNapTien.onShow();
                    }
                });
            } else {
                mainGame.mainScreen.dialogConfirm.onShow("Không đủ tiền, bạn có muốn lấy thêm  để tiếp tục chơi?", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {

                        mainGame.mainScreen.dialogRutTien.onShow(BaseInfo.gI().currentMinMoney, BaseInfo.gI().currentMaxMoney, 2, 0, 0, 0);
                    }
                });
            }
        }
    }

    @Override
    public void onTimeAuToStart(Message message) {
        try {
            // Only one byte is read and passed on.
            mainGame.mainScreen.curentCasino.onTimeAuToStart(message.reader().readByte());
        } catch (Exception e) {
        }
    }

    @Override
    public void startFlip(Message message) {
        try {
            // The stage receives the flip byte together with the local time of arrival.
            mainGame.mainScreen.curentCasino.startFlip(message.reader().readByte(), System.currentTimeMillis());
        } catch (Exception e) {
        }
    }

    @Override
    public void onCardFlip(Message message) {
        try {
            mainGame.mainScreen.curentCasino.onCardFlip(message.reader().readByte());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateVersionNew(final String link) {
        mainGame.mainScreen.dialogWaitting.onHide();
        // Unlike onUpdateVersion, this keeps the connection and the stage; confirming opens the
        // link.
        mainGame.mainScreen.dialogConfirm.onShow("Cập nhập phiên bản?", new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                Gdx.net.openURI(link);
            }
        });
    }

    @Override
    public void onIntroduceFriend(final String mess, final String link) {
        mainGame.mainScreen.dialogConfirm.onShow("Nhập số điện thoại, bạn có đồng ý không?", new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                // Confirming hands the message and link, joined by a newline, to the platform SMS
                // sender with an empty recipient.
                mainGame.ui.onSendSMS(mess + "\n" + link, "");
            }
        });
        mainGame.mainScreen.dialogWaitting.onHide();
    }

    @Override
    public void onRankMauBinh(Message message) {
        mainGame.mainScreen.curentCasino.onRankMauBinh(message);
    }

    @Override
    public void onFinalMauBinh(String name) {
        mainGame.mainScreen.curentCasino.onFinalMauBinh(name);
    }

    @Override
    public void onWinMauBinh(String name, byte typeCard) {
        mainGame.mainScreen.curentCasino.onWinMauBinh(name, typeCard);
    }

    @Override
    public void onInfoMe(Message message) {
        mainGame.mainScreen.curentCasino.onInfome(message);
    }

    @Override
    public void onBeginRiseBacay(Message message) {
        mainGame.mainScreen.curentCasino.onBeginRiseBacay(message);
    }

    @Override
    public void onFlip3Cay(Message message) {
    }

    @Override
    public void onCuoc3Cay(Message message) {
        mainGame.mainScreen.curentCasino.onCuoc3Cay(message);
    }

    @Override
    public void onBaoXam(Message message) {
        try {
            // Type 0 carries a time byte and type 1 a nick; any other type is ignored.
            byte type = message.reader().readByte();
            if (type == 0) {
                byte time = message.reader().readByte();
                mainGame.mainScreen.curentCasino.onHoiBaoXam(time);
            } else if (type == 1) {
                String name = message.reader().readUTF();
                mainGame.mainScreen.curentCasino.onNickBaoXam(name);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onFinishTurn() {
        mainGame.mainScreen.curentCasino.onFinishTurn();
    }

    @Override
    public void onNewEvent(Message message) {
        try {
            byte size = message.reader().readByte();
            // The event list is replaced, and the dialog opens only when at least one event
            // arrived.
            BaseInfo.gI().listEvent.clear();
            for (int i = 0; i < size; i++) {
                MyEvent event = new MyEvent();
                event.title = message.reader().readUTF();
                event.content = message.reader().readUTF();
                event.link = message.reader().readUTF();
                event.dateOpen = message.reader().readUTF();
                event.dateEnd = message.reader().readUTF();
                BaseInfo.gI().listEvent.add(event);
            }
            if (!BaseInfo.gI().listEvent.isEmpty()) {
                mainGame.mainScreen.dialogEvent.onShow();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onXetDiem(Message message) {
        try {
            String ownerNick = message.reader().readUTF();
            // Each hand is a count byte followed by that many card bytes, read straight into the
            // array. The points int after each hand is read to keep the reader in place.
            int len1 = message.reader().readByte();
            byte[] c1 = new byte[len1];
            message.reader().read(c1, 0, len1);
            int[] cardHand1 = new int[c1.length];
            for (int i = 0; i < c1.length; i++) {
                cardHand1[i] = c1[i];
            }
            int diem1 = message.reader().readInt();

            String subNick = message.reader().readUTF();
            int len2 = message.reader().readByte();
            byte[] c2 = new byte[len2];
            message.reader().read(c2, 0, len2);
            int[] cardHand2 = new int[c2.length];
            for (int i = 0; i < c2.length; i++) {
                cardHand2[i] = c2[i];
            }
            int diem2 = message.reader().readInt();

            // All of this goes to a XiZachStage. If the current stage is another type, the cast
            // throws, the catch absorbs it, and the message is dropped.
            int money = message.reader().readInt();
            ((XiZachStage) mainGame.mainScreen.curentCasino).onXetDiem(ownerNick, cardHand1, subNick, cardHand2, money);
        } catch (Exception e) {
        }


    }

    @Override
    public void onThangNgay(Message message) {
        try {
            String name = message.reader().readUTF();
            int len2 = message.reader().readByte();
            byte[] c2 = new byte[len2];
            message.reader().read(c2, 0, len2);
            int[] cardHand = new int[c2.length];
            for (int i = 0; i < c2.length; i++) {
                cardHand[i] = c2[i];
            }

            ((XiZachStage) mainGame.mainScreen.curentCasino).onThangNgay(name, cardHand);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCardAllMauBinh(Message message) {
        try {
            // Cards reach the stage only when it is a MauBinhStage; otherwise they are read and
            // dropped.
            int len2 = message.reader().readInt();
            byte[] c2 = readBytes(message, len2);
            int[] cardHand = new int[c2.length];
            for (int i = 0; i < c2.length; i++) {
                cardHand[i] = c2[i];
            }
            if (mainGame.mainScreen.curentCasino instanceof MauBinhStage) {
                ((MauBinhStage) mainGame.mainScreen.curentCasino).setCardHand(cardHand, 0, false);

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onEatCardFail() {
        mainGame.mainScreen.curentCasino.onEatCardFail();
    }

    @Override
    public void onBocCaiChan(Message message) {
        try {
            byte type = message.reader().readByte();
            String name = message.reader().readUTF();
            int time = message.reader().readInt();
            ((ChanStage4) mainGame.mainScreen.curentCasino).onBocCaiChan(type, name, time);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBaoUChan(Message message) {
        try {
            // Type 0 carries a time; type 1 a nick and time; type 2 a nick, time and card name,
            // routed to onBaoUChanUde. Any other type reads nothing more and passes an empty nick
            // and time 0.
            byte type = message.reader().readByte();
            String nick = "";
            int time = 0;
            switch (type) {
                case 0:
                    time = message.reader().readInt();
                    ((ChanStage4) mainGame.mainScreen.curentCasino).onBaoUChan(type, nick, time);
                    break;
                case 1:
                    nick = message.reader().readUTF();
                    time = message.reader().readInt();
                    ((ChanStage4) mainGame.mainScreen.curentCasino).onBaoUChan(type, nick, time);
                    break;

                case 2:
                    nick = message.reader().readUTF();
                    time = message.reader().readInt();
                    String cardName = message.reader().readUTF();
                    ((ChanStage4) mainGame.mainScreen.curentCasino).onBaoUChanUde(nick, time, cardName);
                    break;

                default:
                    ((ChanStage4) mainGame.mainScreen.curentCasino).onBaoUChan(type, nick, time);
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAllCardFinishChan(Message message) {
        try {
            // Two blocks, each an int length and that many bytes read through readBytes: the hand
            // first, then the noc cards.
            int len1 = message.reader().readInt();
            byte[] card = readBytes(message, len1);
            int[] cardHand = new int[card.length];
            for (int i = 0; i < card.length; i++) {
                cardHand[i] = card[i];
            }

            int len2 = message.reader().readInt();
            byte[] c = readBytes(message, len2);
            int[] cardNoc = new int[c.length];
            for (int i = 0; i < c.length; i++) {
                cardNoc[i] = c[i];
            }
            ((ChanStage4) mainGame.mainScreen.curentCasino).onAllCardFinishChan(cardHand, cardNoc);
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoiChan(Message message) {
        try {
            byte type = message.reader().readByte();
            String des = message.reader().readUTF();
            String name = message.reader().readUTF();
            ((ChanStage4) mainGame.mainScreen.curentCasino).onLoiChan(type, des, name);
        } catch (Exception e) {
        }
    }

    @Override
    public void onGaChan(Message message) {
        try {
            int type = message.reader().readByte();
            int money = message.reader().readInt();
            String[] players = null;
            // Type -1 has no player list, so players stays null for the stage. This message goes
            // to ChanStage2, while the other Chan messages go to ChanStage4.
            if (type != -1) {
                players = new String[message.reader().readByte()];
                for (int i = 0; i < players.length; i++) {
                    players[i] = message.reader().readUTF();
                }
            }
            ((ChanStage2) mainGame.mainScreen.curentCasino).onGaChan(type, money, players);
        } catch (Exception e) {
        }

    }

    @Override
    public void onRankMauBinhNhanh(Message message) {
        mainGame.mainScreen.curentCasino.onRankMauBinhNhanh(message);
    }

    @Override
    public void onInfoSMSAppStore(Message message) {
        try {
            byte size = message.reader().readByte();

            // isPurchase records whether any product arrived. The product list is then rebuilt
            // from the key and value pairs.
            if (size == 0) {
                BaseInfo.gI().isPurchase = false;
            } else {
                BaseInfo.gI().isPurchase = true;
            }

            BaseInfo.gI().listProduct.clear();

            for (int i = 0; i < size; i++) {
                Product prod = new Product();
                prod.key = message.reader().readUTF();
                prod.value = message.reader().readInt();
                BaseInfo.gI().listProduct.add(prod);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onCheckUsername(Message message) {
        try {
            byte type = message.reader().readByte();
            // The result byte goes straight to the login screen.
            mainGame.mainScreen.login.onCheckUsername(type);
        } catch (Exception e) {
        }

    }

    @Override
    public void onListReward(Message message) {
        try {

            ArrayList<RewardItem> list = new ArrayList<RewardItem>();

            // Reward entries are read into a new list. The dialog's reward view is filled only
            // after every entry has been read.
            byte size = message.reader().readByte();
            for (int i = 0; i < size; i++) {
                RewardItem item = new RewardItem();
                item.name = message.reader().readUTF();
                item.full_name = message.reader().readUTF();
                item.giftname = message.reader().readUTF();
                item.price = message.reader().readInt();
                item.time = message.reader().readUTF();

                list.add(item);
            }

            mainGame.mainScreen.dialogWaitting.onHide();

            mainGame.mainScreen.dialogDoiThuong.setInfoReward(list);


        } catch (Exception e) {
        }
    }

    @Override
    public void onListTrans(Message message) {
        try {

            ArrayList<TransactionItem> list = new ArrayList<TransactionItem>();
            // The transaction count here is an int, not a byte as in the other lists.
            int size = message.reader().readInt();
            for (int i = 0; i < size; i++) {
                TransactionItem item = new TransactionItem();
                item.trans_id = message.reader().readUTF();
                item.giftname = message.reader().readUTF();
                item.status = message.reader().readInt();
                item.request_time = message.reader().readUTF();

                list.add(item);
            }

            mainGame.mainScreen.dialogWaitting.onHide();

            mainGame.mainScreen.dialogDoiThuong.setInfoTrans(list);


        } catch (Exception e) {
        }
    }

    @Override
    public void onRejectTrans(Message message) {
        try {
            byte result = message.reader().readByte();
            int money = message.reader().readInt();
            // Result 99 also shows the refunded amount, and every result requests the transaction
            // list again.
            if (result == 99) {
                SendData.onGetListTrans();
                mainGame.mainScreen.dialogConfirm.onShow("Hủy giao dịch thành công, bạn nhận lại " + BaseInfo.formatMoneyDetail(money));
            } else {
                SendData.onGetListTrans();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onListGame(Message message) {
        try {
            byte size = message.reader().readByte();
            ArrayList<GameInfo> infos = new ArrayList<GameInfo>();
            for (int i = 0; i < size; i++) {
                GameInfo info = new GameInfo();
                info.id = message.reader().readByte();
                info.status = message.reader().readByte();

                infos.add(info);
            }
            // Each game arrives as an id byte and a status byte, and the menu builds its game list
            // from them.
            mainGame.mainScreen.menu.initListGame(infos);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResponseUpdate(Message message) {
        mainGame.mainScreen.dialogWaitting.onHide();
        try {
            byte type = message.reader().readByte();
            //type 0: sodienthoai, 1:ten, 2: avatar
            byte status = message.reader().readByte(); //0:fail, 1 success
            String value = message.reader().readUTF();
            // Status 0 shows the server text as is. Otherwise type 0 updates the phone number, type 2
            // the avatar, and any other type the display name.
            if (status == 0) {
                mainGame.mainScreen.dialogConfirm.onShow(value);
            } else {
                // Any successful update closes dialogThongTin first; the avatar case reopens it
                // with the new data.
                mainGame.mainScreen.dialogThongTin.onHide();
                if (type == 0) {
                    BaseInfo.gI().mainInfo.phoneNumber = value;
                    mainGame.mainScreen.dialogConfirm.onShow("Cập nhật số điện thoại thành công");
                } else if (type == 2) {
                    // 2: the avatar index (MainInfo.avatar); the top bar follows by itself.
                    BaseInfo.gI().mainInfo.avatar = Byte.parseByte(value);
                    mainGame.mainScreen.dialogChangeAvatar.onHide();
                    mainGame.mainScreen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
                } else {
                    BaseInfo.gI().mainInfo.full_name = value;
                    BaseInfo.gI().mainInfo.editedName = true;
                    mainGame.mainScreen.dialogConfirm.onShow("Cập nhật tên hiển thị thành công");

                    mainGame.mainScreen.dialogForgetPass.onHide();
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onListChat(Message message) {
        try {
            // Phrases are grouped by game id: a group count, then for each group an id byte, a
            // phrase count and the phrases. The old table is cleared first.
            BaseInfo.gI().cauThoais.clear();

            byte size = message.reader().readByte();
            for (int i = 0; i < size; i++) {
                int idGame = message.reader().readByte();
                ArrayList<String> l = new ArrayList<String>();
                byte sizeListText = message.reader().readByte();
                for (int j = 0; j < sizeListText; j++) {
                    String text = message.reader().readUTF();
                    l.add(text);
                }
                BaseInfo.gI().cauThoais.put(idGame, l);

            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onRequirActive(Message message) {
        try {
            byte type = message.reader().readByte();
            // Type 0 opens dialogSMS9029 with the activeSMS data stored by onProfile, except
            // during review. Type 1 shows the text, marks the account as type 2 and refreshes the
            // menu.
            if (type == 0) {
                String mess = message.reader().readUTF();
                if (!BaseInfo.gI().iosReview.inReview()) {
                    mainGame.mainScreen.dialogSMS9029.onShow(mess, BaseInfo.gI().activeSMS);
                }
            } else if (type == 1) {
                String mess = message.reader().readUTF();
                mainGame.mainScreen.dialogConfirm.onShow(mess);
                BaseInfo.gI().mainInfo.type = 2;
                mainGame.mainScreen.menu.initIOSReview();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onSyntax9029(Message message) {
        try {
            // Each SMS option carries charge and received money ints, two syntax strings and a
            // short port.
            int len = message.reader().readByte();

            ArrayList<SMSInfo> info = new ArrayList<SMSInfo>();
            for (int i = 0; i < len; i++) {
                SMSInfo sms = new SMSInfo();
                sms.moneyCharge = message.reader().readInt();
                sms.moneyGet = message.reader().readInt();
                sms.syntax = message.reader().readUTF();
                sms.syntaxVT = message.reader().readUTF();
                // The port arrives as a short and is stored as text.
                sms.port = message.reader().readShort() + "";

                info.add(sms);
            }

            mainGame.mainScreen.dialogNapTien.init9029(info);

        } catch (Exception e) {
        }

    }

    @Override
    public void onStartSuccessXocDia(Message message) {
        try {
            byte size = message.reader().readByte();
            String[] playingName = new String[size];
            for (int i = 0; i < size; i++) {
                playingName[i] = message.reader().readUTF();
            }
            // This start carries no hand, so startTableOk gets null for the cards. The flags are
            // set after it returns, as in onStartSuccess.
            mainGame.mainScreen.curentCasino.startTableOk(null, message, playingName);
            mainGame.mainScreen.curentCasino.isStart = true;
            mainGame.mainScreen.curentCasino.isPlaying = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartForViewXocDia(Message message) {
        try {
            byte size = message.reader().readByte();
            String[] playingName = new String[size];
            for (int i = 0; i < size; i++) {
                playingName[i] = message.reader().readUTF();
            }
            // The master name and money are read to move past them before the stage reads the rest
            // of the message.
            String nameMaster = message.reader().readUTF();
            int moneyMaster = message.reader().readInt();

            mainGame.mainScreen.curentCasino.onStartForView(playingName, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMasterXd(Message message) {
        try {
            String master = message.reader().readUTF();
            ((XocDiaStage) mainGame.mainScreen.curentCasino).setMasterXD(master);
        } catch (Exception e) {

        }
    }

    @Override
    public void infoXocDia(Message message) {
        try {
            ((XocDiaStage) mainGame.mainScreen.curentCasino).infoXocDia(message.reader().readByte(), message.reader().readInt());
        } catch (Exception e) {

        }
    }

    @Override
    public void onRiseXocDia(Message message) {
        try {
            String idPlayer = message.reader().readUTF();
            byte type = message.reader().readByte();
            int moneyBet = message.reader().readInt();
            int moneyPlayer = message.reader().readInt();
            int moneyPot = message.reader().readInt();
            ((XocDiaStage) mainGame.mainScreen.curentCasino).onRiseXocDia(idPlayer, type, moneyBet, moneyPlayer, moneyPot);
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefundMoneyXD(Message message) {
        try {
            ((XocDiaStage) mainGame.mainScreen.curentCasino).onRefundMoneyXD(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResultXD(Message message) {
        ((XocDiaStage) mainGame.mainScreen.curentCasino).onResultXD(message);
    }

    @Override
    public void onMuaBanCua(Message message) {
        try {
            byte type = message.reader().readByte();
            // Type 0 carries a cua byte and money for onBanCua. Other types carry cua, check
            // money, sell money and a player id for onMuaCuaSuccess.
            if (type == 0) {
                byte cua = message.reader().readByte();
                int money = message.reader().readInt();
                ((XocDiaStage) mainGame.mainScreen.curentCasino).onBanCua(cua, money);
            } else {

                byte cua = message.reader().readByte();
                int moneyCheck = message.reader().readInt();
                int moneySell = message.reader().readInt();
                String idPlayer = message.reader().readUTF();
                ((XocDiaStage) mainGame.mainScreen.curentCasino).onMuaCuaSuccess(cua, moneyCheck, idPlayer, moneySell);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onTelcoInfo(Message message) {
        try {
            // Each telco entry is an id byte, name, code, link and status byte, collected before
            // initTelco is called.
            ArrayList<TelcoInfo> infos = new ArrayList<TelcoInfo>();
            int size = message.reader().readByte();

            for (int i = 0; i < size; i++) {
                TelcoInfo info = new TelcoInfo();
                info.id = message.reader().readByte();
                info.name = message.reader().readUTF();
                info.code = message.reader().readUTF();
                info.link = message.reader().readUTF();
                info.status = message.reader().readByte();


                infos.add(info);

            }
            mainGame.mainScreen.dialogNapTien.initTelco(infos);

        } catch (Exception e) {
        }
    }

    @Override
    public void onHistoryXD(Message message) {
        try {
            ((XocDiaStage) mainGame.mainScreen.curentCasino).lichSuXocDia.reset();
            // The history is reset, then refilled: byte 1 adds false, 0 adds true, and other
            // values are skipped.
            byte size = message.reader().readByte();
            for (int i = 0; i < size; i++) {
                byte t = message.reader().readByte();
                if (t == 1) {
                    ((XocDiaStage) mainGame.mainScreen.curentCasino).lichSuXocDia.addRS(false);
                } else if (t == 0) {
                    ((XocDiaStage) mainGame.mainScreen.curentCasino).lichSuXocDia.addRS(true);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onUpdateOK(Message message) {
        // Sets the account type to 9, refreshes the menu and calls CompletedActive with the nick.
        BaseInfo.gI().mainInfo.type = 9;
        mainGame.mainScreen.menu.initIOSReview();
        mainGame.ui.CompletedActive(BaseInfo.gI().mainInfo.nick);
    }

    @Override
    public void onCharginInfo(Message message) {
        try {
            ArrayList<TyGia> infos = new ArrayList<TyGia>();
            byte size = message.reader().readByte();

            // The flag sent before the list decides the shape of every record. With the flag set,
            // each record has a value int and a bonus int; without it, only the value.
            boolean isEvent = message.reader().readBoolean();

            for (int i = 0; i < size; i++) {
                int menhGia = message.reader().readInt();

                TyGia info = new TyGia("Thẻ cào " + BaseInfo.formatMoneyNoUnit(menhGia), "");
                if (isEvent) {
                    int giaTri = message.reader().readInt();
                    int bonus = message.reader().readInt();
                    info.nhanduoc = BaseInfo.formatMoneyDetailNoUnit(giaTri) + " + " + BaseInfo.formatMoneyDetail(bonus);
                } else {
                    int giaTri = message.reader().readInt();
                    info.nhanduoc = BaseInfo.formatMoneyDetail(giaTri);
                }

                infos.add(info);
            }
            mainGame.mainScreen.dialogNapTien.initTyGia(infos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTransSuccess(Message message) {
        try {
            byte type = message.reader().readByte();
            int money = message.reader().readInt();

            String content = "";

            // Types 0, 1 and 2 get a label; any other type reports an empty label along with the
            // money.
            switch (type) {
                case 0:
                    content = "Nạp SMS";
                    break;
                case 1:
                    content = "Nạp thẻ cào";
                    break;
                case 2:
                    content = "Nạp IAP";
                    break;

                default:
                    break;
            }
            mainGame.ui.CompletePurchased(BaseInfo.gI().mainInfo.nick, content, money);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetPass9029(Message message) {
        try {


            String mess = "Chương trình sẽ gửi tin nhắn để lấy lại mật khẩu, bạn có đồng ý không?";

            SMSInfo info = new SMSInfo();
            // Syntax, syntaxVT and a short port arrive in that order and fill a fresh SMSInfo; the
            // prompt text is fixed.
            info.syntax = message.reader().readUTF();
            info.syntaxVT = message.reader().readUTF();
            info.port = message.reader().readShort() + "";

            mainGame.mainScreen.dialogWaitting.onHide();
            mainGame.mainScreen.dialogSMS9029.onShow(mess, info);


        } catch (Exception e) {
        }
    }

    @Override
    public void onBaoBinh(Message message) {
        // Passed straight to the stage, which reads the payload itself.
        mainGame.mainScreen.curentCasino.onBaoBinh(message);
    }
}
