/*
 * A nine-seat variant of LiengPlayer5 that reuses its hand setup and only moves the chip for seats
 * 0 to 8.
 */
package com.velnolor.z389online.player;

import com.velnolor.z389online.stagegame.base.CasinoStage;

public class LiengPlayer9 extends LiengPlayer5 {

	public LiengPlayer9(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);

	}

	@Override
	protected void initPlayer() {
		super.initPlayer();
		// These positions overwrite those set in super.initPlayer; seats 0, 1 and 8 sit above the
		// frame, and seats 4 and 5 sit centred below it.
		switch (pos) {
		case 0:// local Player
		case 1:
		case 8:
			chip.setPosition(0, khung_avatar.getHeight());
			break;
		case 2:
			chip.setPosition(-khung_avatar.getWidth() / 2,
					khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 3:
			chip.setPosition(-khung_avatar.getWidth() / 2,
					-khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 4:
		case 5:
			chip.setPosition(0, -khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 6:
			chip.setPosition(khung_avatar.getWidth() / 2,
					-khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 7:
			chip.setPosition(khung_avatar.getWidth() / 2,
					khung_avatar.getHeight() * 2 / 3 + 20);
			break;

		}

	}

}
