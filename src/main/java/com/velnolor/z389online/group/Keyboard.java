/*
 * An on-screen keyboard whose keys edit a MyTextField directly. Character keys append to the
 * field's text unless its max length is reached, the delete key drops the last character, and both
 * move the cursor to the end. layout rebuilds every key on each onShow and each shift press, so
 * the current case and number mode set both the labels and the characters typed. Call
 * onAddKeyBoard, then onSetTextField, then onShow, because onShow reads the field to work out the
 * lift. onHide moves moveTarget back and removes the keyboard.
 */
package com.velnolor.z389online.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.velnolor.z389online.ChildScrListener;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;
import com.velnolor.z389online.utils.MyTextField;

/**
 * The on-screen keyboard, drawn on mainScreen.stageKeyboard. It types into the field given by
 * onSetTextField; its action key hides it and calls the listener given by onShow.
 */
public class Keyboard extends Group {
	/**
	 * Row 0 holds the digits and is the only row laid out in number mode; each later row is
	 * shifted right by a third of a key per row index.
	 */
	private static final String[] ROWS = { "1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm" };
	/**
	 * KEY_W is the step between key origins; each key is KEY_W - GAP wide, which leaves a GAP
	 * between neighbours.
	 */
	private static final float KEY_W = 110, KEY_H = 64, GAP = 10;
	private MainGame game;
	private MyTextField textField;
	private ChildScrListener listener;
	private Group moveTarget;
	/**
	 * How far moveTarget was lifted, kept so restoreTarget can move it back by the same amount.
	 */
	private float moveY;
	private boolean isNumber, isUpper;
	private Group keys = new Group();
	private MyButton btnAction;

	public Keyboard(MainGame game) {
		this.game = game;
		// Four rows of KEY_H, each with a GAP, plus one more GAP: 4 * 74 + 10 = 306 high, even in
		// number mode.
		setSize(MainGame._WIDGTH, 4 * (KEY_H + GAP) + GAP);
		Image bkg = new Image(ResourceManager.shared().atlasKeyBoard.findRegion("bkg"));
		bkg.setSize(getWidth(), getHeight());
		bkg.setTouchable(Touchable.disabled);
		addActor(bkg);
		addActor(keys);
		// The action key is built once and re-added by each layout. It saves the listener before
		// onHide clears it, then calls it.
		btnAction = key("", new Runnable() {
			public void run() {
				ChildScrListener l = listener;
				onHide();
				if (l != null)
					l.onChildScrDismiss();
			}
		});
	}

	private MyButton key(String text, final Runnable action) {
		NinePatch patch = new NinePatch(ResourceManager.shared().atlasKeyBoard.findRegion("key"), 10, 10, 10, 10);
		MyButton b = new MyButton(patch, text, ResourceManager.shared().fontbutton, Color.WHITE) {
			@Override
			public void precessClicked() {
				action.run();
			}
		};
		b.setSize(KEY_W - GAP, KEY_H);
		return b;
	}

	private MyButton charKey(final char c) {
		String s = String.valueOf(isUpper ? Character.toUpperCase(c) : c);
		return key(s, new Runnable() {
			public void run() {
				BaseInfo.gI().startKeyboardNormal();
				// isUpper is read at tap time; this matches the label because shift rebuilds every
				// key.
				type(isUpper ? Character.toUpperCase(c) : c);
			}
		});
	}

	private void type(char c) {
		// A max length of 0 or less means no limit; at the limit the character is dropped without
		// notice.
		if (textField == null || (textField.getMaxLength() > 0 && textField.getText().length() >= textField.getMaxLength()))
			return;
		textField.setText(textField.getText() + c);
		textField.setCursorPosition(textField.getText().length());
	}

	/** Lays the keys out: the digits alone for a number field, else the letters too. */
	private void layout() {
		// This also removes btnAction, which is added back at the end.
		keys.clearChildren();
		int nRows = isNumber ? 1 : ROWS.length;
		for (int r = 0; r < nRows; r++) {
			float y = getHeight() - (r + 1) * (KEY_H + GAP);
			for (int i = 0; i < ROWS[r].length(); i++) {
				MyButton b = charKey(ROWS[r].charAt(i));
				b.setPosition(GAP + i * KEY_W + r * KEY_W / 3, y);
				keys.addActor(b);
			}
		}
		// The bottom row's y is just below the last key row, or one more row lower in number mode.
		// Number mode gives 306 - 74 - 74 = 158; letter mode gives 306 - 296 = 10.
		float y = getHeight() - nRows * (KEY_H + GAP) - (isNumber ? KEY_H + GAP : 0);
		MyButton del = key("Xoa", new Runnable() {
			public void run() {
				BaseInfo.gI().startKeyboardDelete();
				if (textField != null && textField.getText().length() > 0) {
					textField.setText(textField.getText().substring(0, textField.getText().length() - 1));
					textField.setCursorPosition(textField.getText().length());
				}
			}
		});
		// Delete sits two key steps from the right edge, just left of the action key, which sits
		// one step from it.
		del.setPosition(getWidth() - 2 * KEY_W - GAP, y);
		keys.addActor(del);
		if (!isNumber) {
			MyButton shift = key(isUpper ? "abc" : "ABC", new Runnable() {
				public void run() {
					isUpper = !isUpper;
					layout();
				}
			});
			shift.setPosition(GAP, y);
			keys.addActor(shift);
			MyButton space = key(" ", new Runnable() {
				public void run() {
					BaseInfo.gI().startKeyboardSpase();
					type(' ');
				}
			});
			space.setSize(1.5f * KEY_W - GAP, KEY_H);
			// The space key ends at width - 2 * KEY_W - 2 * GAP, one GAP short of where delete
			// starts.
			space.setPosition(getWidth() - 3.5f * KEY_W - GAP, y);
			keys.addActor(space);
		}
		btnAction.setPosition(getWidth() - KEY_W - GAP, y);
		keys.addActor(btnAction);
	}

	public void onAddKeyBoard() {
		// Adds the keyboard only when it is not already on a stage, so repeated calls do not add
		// it twice.
		if (getStage() == null)
			game.mainScreen.stageKeyboard.addActor(this);
	}

	public void onSetTextField(MyTextField textField, boolean isText, String hint) {
		this.textField = textField;
		// hint must not be null; an empty hint leaves the field's current message text.
		if (hint.length() > 0)
			textField.setMessageText(hint);
	}

	/**
	 * Shows the keys (digits only when isNumber) with actionLabel on the action key, and lifts
	 * moveTarget so the field stays above the keyboard.
	 */
	public void onShow(String actionLabel, boolean isNumber, Group moveTarget, ChildScrListener listener) {
		this.listener = listener;
		this.isNumber = isNumber;
		btnAction.setText(actionLabel.length() > 0 ? actionLabel : "OK");
		layout();
		// Undoes any lift from an earlier onShow first, so showing twice does not stack the moves.
		restoreTarget();
		this.moveTarget = moveTarget;
		if (moveTarget != null && textField != null) {
			float fieldY = textField.localToStageCoordinates(new Vector2()).y;
			// Lifts just enough for the field's stage y to clear the keyboard top plus a GAP. A
			// field at y 200 gives 306 + 10 - 200 = 116; a field already above the keyboard gives
			// 0.
			moveY = Math.max(0, getHeight() + GAP - fieldY);
			moveTarget.moveBy(0, moveY);
		}
	}

	private void restoreTarget() {
		if (moveTarget != null)
			moveTarget.moveBy(0, -moveY);
		moveTarget = null;
	}

	public void onHide() {
		restoreTarget();
		// With the listener cleared, the action key calls nothing until a new onShow supplies one.
		listener = null;
		remove();
	}
}
