/*
 * Animates xoc dia betting chips: chips fly from a seat onto a random spot on a bet button,
 * winning bets are paid with copies flown in from the bet's master, and at settlement every chip
 * flies to its current owner. allChipReal holds every chip from the moment it is added, in flight
 * or not, while allChip holds only chips that have landed. Removals always clear both lists, and a
 * landing chip joins allChip only if it is still in allChipReal.
 */
package com.velnolor.z389online.group;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.stagegame.casino.XocDiaStage;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

import java.util.ArrayList;
import java.util.Random;

public class ChipsXocDia extends Group {
    private ArrayList<Chip> allChip = new ArrayList<Chip>();
    private ArrayList<Chip> allChipReal = new ArrayList<Chip>();
    /**
     * Holds absolute chip values only after getListC scales it by moneyTable; playerBet reads it
     * right after that call.
     */
    int[] units = new int[]{20, 10, 5, 2, 1};
    private XocDiaStage xocDiaStage;

    public ChipsXocDia(XocDiaStage xocDiaStage) {
        this.xocDiaStage = xocDiaStage;
    }

    /**
     * Fades the chip out over 0.5 s while moving it to pos, then detaches it; keeping the chip
     * lists up to date is left to the caller.
     */
    public void returnChip(final Chip chip, Vector2 pos, float timeDelay) {

        chip.addAction(Actions.sequence(Actions.delay(timeDelay), Actions.parallel(Actions.alpha(0, 0.5f),
                Actions.sequence(Actions.moveTo(pos.x, pos.y, 0.5f), Actions.removeActor()))));
        BaseInfo.gI().startChipAudio();
    }

    /**
     * Returns one player's chips on one bet in list order until the running total would pass
     * money: chips worth 20, 10 and 5 with money 25 return only the 20.
     */
    public void returnChip(String idPlayer, byte type, int money) {
        ArrayList<Chip> chipReturn = new ArrayList<Chip>();
        int _money = 0;
        int i;
        for (i = 0; i < allChipReal.size(); i++) {
            if (allChipReal.get(i).idPlayer.equals(idPlayer) && allChipReal.get(i).typeBet == type) {
                _money += allChipReal.get(i).money;
                if (_money > money)
                    break;
                chipReturn.add(allChipReal.get(i));
            }
        }
        // Stagger is 0.01 s per chip, shrunk to 1/count above 100 chips so a batch leaves within
        // about a second; each departure also waits a base 1 s.
        float time = 0.01f;
        if (chipReturn.size() * time > 1)
            time = 1.0f / chipReturn.size();
        for (i = 0; i < chipReturn.size(); i++) {
            returnChip(chipReturn.get(i), new Vector2(xocDiaStage.getPlayerObject(idPlayer).getX(), xocDiaStage.getPlayerObject(idPlayer).getY()), (1 + i * time));
        }
        allChip.removeAll(chipReturn);
        allChipReal.removeAll(chipReturn);
    }

    /**
     * Pays a winning bet by cloning each landed chip on it: four clones for bets 2 and 3, two for
     * 4 and 5, one otherwise. Clones fly in from the master's seat, or from the top centre of the
     * screen when master is empty.
     */
    public void offSetChip(int typeBet, String master) {
        int n = 1;
        if (typeBet == 2 || typeBet == 3)
            n = 4;
        if (typeBet == 4 || typeBet == 5)
            n = 2;
        Vector2 posBegin;
        if (master.equals(""))
            posBegin = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT);
        else
            posBegin = new Vector2(xocDiaStage.getPlayerObject(master).getX(), xocDiaStage.getPlayerObject(master).getY());
        ArrayList<Chip> chipBet = new ArrayList<Chip>();
        int i;
        for (i = 0; i < allChip.size(); i++) {
            if (allChip.get(i).typeBet == typeBet) {
                for (int j = 0; j < n; j++) {
                    chipBet.add(new Chip(allChip.get(i).money, allChip.get(i).typeChip, allChip.get(i).idPlayer, allChip.get(i).typeBet));
                }
            }
        }
        float time = 0.01f;
        if (chipBet.size() * time > 1)
            time = 1.0f / chipBet.size();
        for (i = 0; i < chipBet.size(); i++) {
            addChip(chipBet.get(i).idPlayer, chipBet.get(i).money, chipBet.get(i).typeBet, i * time, posBegin);
        }
    }

    public void playerBet(String idPlayer, int money, int typeBet) {
        ArrayList<Integer> _c = getListC(money);
        for (int i = 0; i < _c.size(); i++) {
            for (int j = 0; j < _c.get(i); j++) {
                addChip(idPlayer, units[i], typeBet, 0, new Vector2(xocDiaStage.getPlayerObject(idPlayer).getX(), xocDiaStage.getPlayerObject(idPlayer).getY()));
            }
        }
    }

    /**
     * The chip enters allChipReal at once. After delay it fades in over 0.3 s while moving for 0.5
     * s to the bet button. On arrival the matching stack is trimmed, and the chip joins allChip
     * unless it was removed from allChipReal mid-flight, in which case it is detached.
     */
    public void addChip(final String idPlayer, final int money, final int typeBet, float delay, Vector2 posBegin) {
        final Chip chip = new Chip(money, getTypeChip(money), idPlayer, typeBet);
        chip.setPosition(posBegin.x, posBegin.y);
        addActor(chip);
        Vector2 posEnd = getPosChip(typeBet);
        chip.setColor(1, 2, 2, 0f);
        chip.addAction(Actions.sequence(Actions.delay(delay),
                Actions.parallel(Actions.alpha(1, 0.3f),
                        Actions.sequence(Actions.moveTo(posEnd.x, posEnd.y, 0.5f)
                                , Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                reduceChip(idPlayer, getTypeChip(money), typeBet);
                                if (allChipReal.contains(chip))
                                    allChip.add(chip);
                                else
                                    chip.remove();
                            }
                        }))
                ))
        );
        BaseInfo.gI().startChipAudio();
        allChipReal.add(chip);
    }

    /**
     * Random point inset 20 px horizontally and 30 px vertically; nextInt needs a positive bound,
     * so the button must be wider than 40 and taller than 60.
     */
    private Vector2 getPosChip(int typeBet) {
        Random r = new Random();
        MyButton myButton = xocDiaStage.buttonBet[typeBet];
        return new Vector2(myButton.getX() + 20 + r.nextInt((int) myButton.getWidth() - 40), myButton.getY() + 30 + r.nextInt((int) myButton.getHeight() - 60));
    }

    /**
     * allChipReal contains every chip that allChip does, so this also detaches chips still in
     * flight.
     */
    public void removeAll() {
        for (Chip chip : allChipReal) {
            chip.remove();
        }
        allChip.clear();
        allChipReal.clear();
    }

    /**
     * With moneyTable 100: under 200 gives type 0, under 400 type 1, under 1000 type 2, under 2000
     * type 3, else type 4.
     */
    private int getTypeChip(int money) {
        int type = 0;
        if (money < BaseInfo.gI().moneyTable * 2) {
            type = 0;
        } else if (money < BaseInfo.gI().moneyTable * 4) {
            type = 1;
        } else if (money < BaseInfo.gI().moneyTable * 10) {
            type = 2;
        } else if (money < BaseInfo.gI().moneyTable * 20) {
            type = 3;
        } else {
            type = 4;
        }
        return type;
    }

    /**
     * Keeps at most 40 landed chips per player, chip type and bet, dropping the earliest-listed
     * extras from the stage and both lists; 43 matches lose the first three.
     */
    public void reduceChip(String idPlayer, int typeChip, int typeBet) {
        ArrayList<Chip> chipBet = new ArrayList<Chip>();
        int i;
        for (i = 0; i < allChip.size(); i++) {
            if (allChip.get(i).idPlayer.equals(idPlayer) && allChip.get(i).typeChip == typeChip && allChip.get(i).typeBet == typeBet) {
                chipBet.add(allChip.get(i));
            }
        }
        int maxChip = 40;
        if (chipBet.size() > maxChip) {
            for (i = 0; i < chipBet.size() - maxChip; i++) {
                chipBet.get(i).remove();
                allChip.remove(chipBet.get(i));
                allChipReal.remove(chipBet.get(i));
            }
        }
    }

    /**
     * A lost bet's chips are reassigned to its master at once, and a won bet is paid at 0.7 s plus
     * 0.1 s per index. At 3.5 s plus 0.1 s per index, winChip sends the bet's chips to their
     * owners, after the payout clones have landed.
     */
    public void onResult(final boolean _Win[]) {
        for (int i = 0; i < _Win.length; i++) {
            final int k = i;
            if (!_Win[i]) {
                for (int j = 0; j < allChipReal.size(); j++) {
                    if (allChipReal.get(j).typeBet == i)
                        allChipReal.get(j).idPlayer = xocDiaStage.getMasterXD(i);
                }
            } else {
                addAction(Actions.sequence(Actions.delay(0.7f + (i * 0.1f)), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        offSetChip(k, xocDiaStage.getMasterXD(k));
                    }
                })));
            }
            addAction(Actions.sequence(Actions.delay(3.5f + (i * 0.1f)), Actions.run(new Runnable() {
                @Override
                public void run() {
                    winChip(k);
                }
            })));
        }
    }

    private void winChip(final int typeBet) {
        ArrayList<Chip> chipReturn = new ArrayList<Chip>();
        int i;
        for (i = 0; i < allChipReal.size(); i++) {
            if (allChipReal.get(i).typeBet == typeBet) {
                chipReturn.add(allChipReal.get(i));
            }
        }
        float time = 0.01f;
        if (chipReturn.size() * time > 1)
            time = 1.0f / chipReturn.size();
        for (i = 0; i < chipReturn.size(); i++) {
            Vector2 p;
            // An empty owner sends the chip to the top centre of the screen.
            if (chipReturn.get(i).idPlayer.equals("")) {
                p = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT);
            } else {
                p = new Vector2(xocDiaStage.getPlayerObject(chipReturn.get(i).idPlayer).getX(), xocDiaStage.getPlayerObject(chipReturn.get(i).idPlayer).getY());
            }
            returnChip(chipReturn.get(i), p, (i * time));
        }
        allChip.removeAll(chipReturn);
        allChipReal.removeAll(chipReturn);
    }

    /**
     * Greedy split into 20, 10, 5, 2 and 1 times moneyTable, with any leftover rounded up to one
     * extra smallest chip. With moneyTable 100 and money 3750, one each of 2000, 1000, 500 and 200
     * leaves 50, giving [1, 1, 1, 1, 1]; a zero moneyTable makes the division throw.
     */
    public ArrayList<Integer> getListC(int money) {
        ArrayList<Integer> _rs = new ArrayList<Integer>();
        // Resetting stops repeated calls from compounding the scaling.
        units = new int[]{20, 10, 5, 2, 1};
        int i;
        for (i = 0; i < units.length; i++) {
            units[i] = units[i] * BaseInfo.gI().moneyTable;
        }
        for (i = 0; i < units.length; i++) {
            int n = money / units[i];
            money = money % units[i];
            if (i == units.length - 1 && money > 0)
                n += 1;
            _rs.add(n);
        }
        return _rs;
    }

    public class Chip extends Group {
        String idPlayer;
        int money, typeChip, typeBet;
        Image image;

        public Chip(int money, int typeChip, String idPlayer, int typeBet) {
            this.idPlayer = idPlayer;
            this.money = money;
            this.typeChip = typeChip;
            this.typeBet = typeBet;
            image = new Image(ResourceManager.shared().atlasMain.findRegion("chipxd" + (typeChip + 1)));
            // Taps pass through chips to the bet buttons beneath.
            setTouchable(Touchable.disabled);
            image.setSize(25, 25);
            // Centring the image makes the chip's position its centre.
            image.setPosition(-image.getWidth() / 2, -image.getHeight() / 2);
            setSize(image.getWidth(), image.getHeight());
            addActor(image);
        }

        public void set(int money) {
            image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("chipxd" + (typeChip + 1))));
        }
    }
}
