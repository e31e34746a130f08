/*
 * Drives the top-up dialog against a Peer that plays the server; DoiThuongTest also uses the
 * static logIn and texts helpers. openTopUp logs in as type 2 and feeds the telco list (56) and
 * the rate table (-114). When the client asks with 113 it sends the SMS syntaxes, then opens the
 * dialog from the menu. The tests cover the tab contents, card-form checks and the 108 request,
 * SMS syntaxes sent through the spied platform, the guest in-app purchase path, and rate rows with
 * and without the event bonus.
 */
package com.velnolor.z389online.dialog.napxu;

import static com.velnolor.z389online.TestGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;

import java.io.DataInputStream;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.velnolor.z389online.Peer;
import com.velnolor.z389online.TestGame;
import com.velnolor.z389online.clientserver.ProcessHandler;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;
import com.velnolor.z389online.utils.MyTextField;

public class NapTienTest {
	private MainScreen screen;
	private GroupNapTien nap;

	@Before
	public void setUp() throws Exception {
		screen = reset();
		nap = get(screen.dialogNapTien, "groupDialog");
	}

	/** Play now up to the menu; type 1 is a guest (in-app top-up only), 2 a Facebook account. */
	public static void logIn(Peer peer, int type) throws Exception {
		// reset goes back to login first, so logIn works whatever stage or dialog an earlier test
		// left open.
		MainScreen screen = reset();
		onRender(() -> {
			tap(get(screen.login, "btnPlaynow"));
			return null;
		});
		// Play now sends -1 first. The replies 0 and 12 carry the account, and the int after the
		// two empty strings in 12 is the type; a guest's 12 adds four more strings.
		peer.read(-1);
		peer.send(0, (byte) 1, "", (byte) 1, 0, true);
		if (type == 1)
			peer.send(12, "guest1", 100000, "guest1", (byte) 1, 0, 0, 0, 0, "", "", 1, "ON", "ON VT", "8076", "kich hoat");
		else
			peer.send(12, "player1", 100000, "player1", (byte) 1, 0, 0, 0, 0, "", "", 2);
		// Server messages are handled asynchronously, so this waits until the menu is up and
		// mainInfo.type matches.
		await(() -> screen.currenStage == screen.menu && BaseInfo.gI().mainInfo.type == type);
	}

	/** Every label's text under the actor, in order, one per line. */
	public static String texts(Actor a) {
		// Labels end the recursion. Any other actor that is not a group adds nothing, so
		// unlabelled images do not appear in the text.
		if (a instanceof Label)
			return ((Label) a).getText() + "\n";
		StringBuilder s = new StringBuilder();
		if (a instanceof Group)
			for (Actor c : ((Group) a).getChildren())
				s.append(texts(c));
		return s.toString();
	}

	private void openTopUp(Peer peer) throws Exception {
		logIn(peer, 2);
		// Command 56 is a count of 3 and then, per telco, an id byte, name, code, a string and a
		// flag byte. The third entry has flag 0 and is missing from the card list the first test
		// checks, which opens with "Gift code". The first entry's id 0 is what request 108 later
		// sends.
		peer.send(56, (byte) 3, (byte) 0, "Mobifone", "VMS", "", (byte) 1, (byte) 2, "Viettel", "VTT", "", (byte) 1,
				(byte) 5, "Megacard", "MGC", "", (byte) 0);
		// Command -114 holds one rate row with the event on: face 10000, 10000 Xu and a bonus of
		// 1000, shown as "10,000 + 1,000 Xu".
		peer.send(-114, (byte) 1, true, 10000, 10000, 1000);
		peer.read(113);
		// Each SMS charge is a price, the Xu it gives, a plain and a VT syntax prefix, and a short
		// number. The VT-telco list shows only the 10,000 charge, as the first test checks.
		peer.send(113, (byte) 2, 10000, 8000, "NAP ", "NAP VT ", (short) 8676, 15000, 12000, "NAP15 ", "NAP15 VT ", (short) 8776);
		// Waiting for the SMS table to fill makes sure the 113 reply was handled before the dialog
		// opens.
		await(() -> !texts(get(nap, "table9029")).isEmpty());
		onRender(() -> {
			tap(screen.menu.commonGroup.btnnapxu);
			return null;
		});
	}

	private static boolean visible(Group g, String field) throws Exception {
		return TestGame.<Actor>get(g, field).isVisible();
	}

	private void tapOn(Group group, String text) throws Exception {
		onRender(() -> {
			tap(button(group, text));
			return null;
		});
	}

	@Test
	public void topUpShowsTheServersTelcosRatesAndSmsSyntaxesInItsTabs() throws Exception {
		try (Peer peer = new Peer()) {
			openTopUp(peer);
			onRender(() -> {
				assertTrue(screen.dialogNapTien.isShowing);
				tap(button(nap, "THẺ CÀO"));
				Table cards = get(nap, "tableTypeCard");
				assertEquals(3, cards.getChildren().size);
				assertEquals("Gift code\nMobifone\nViettel\n", texts(cards));
				tap(button(nap, "TỶ GIÁ"));
				assertTrue(visible(nap, "scrollPane"));
				assertEquals("Thẻ cào 10K\n10,000 + 1,000 Xu\n", texts(get(nap, "tableTiGia")));
				// vietel and mobi are private telco groups whose mybutton selects that telco.
				tap(get(get(nap, "vietel"), "mybutton"));
				tap(button(nap, "SMS 9029"));
				assertTrue(visible(nap, "scrollSMS9029"));
				// Viettel is chosen, whose SMS list leaves out the 15,000 charge.
				assertEquals("Nạp 8,000 Xu\nGiá: 10,000 VND\n", texts(get(nap, "table9029")));
				return null;
			});
		}
	}

	@Test
	public void aCardNeedsCodeAndSerialThenTheServerRefusesIt() throws Exception {
		try (Peer peer = new Peer()) {
			openTopUp(peer);
			// These fields belong to ResourceManager and are shared across dialogs, so they are
			// cleared first.
			MyTextField code = ResourceManager.shared().txtMaSoThe, seri = ResourceManager.shared().txtSeri;
			Group form = get(nap, "groupNapThe");
			onRender(() -> {
				tap(get(get(nap, "mobi"), "mybutton"));
				code.setText("");
				seri.setText("");
				tap(button(form, "NẠP"));
				assertEquals("Mã số thẻ không hợp lệ!", confirmText());
				// Text comes from the in-game keyboard: tapping the field focuses it, then tapping
				// key buttons types.
				tap(code);
				for (String key : new String[] { "1", "2", "3" })
					tap(button(screen.keyboard, key));
				tap(button(form, "NẠP"));
				assertEquals("Bạn hãy nhập vào số Serial", confirmText());
				tap(seri);
				tap(button(screen.keyboard, "9"));
				tap(button(form, "NẠP"));
				// Once both fields are filled the client shows this and sends 108 with the
				// username, the telco id as a short, the code and the serial.
				assertEquals("Hệ thống đang xử lý!", confirmText());
				return null;
			});
			DataInputStream r = peer.read(108);
			assertEquals("player1", r.readUTF());
			assertEquals(0, r.readShort());
			assertEquals("123", r.readUTF());
			assertEquals("9", r.readUTF());
			peer.send(101, "Nạp thẻ Mobifone không thành công", (byte) 0);
			await(() -> "Nạp thẻ Mobifone không thành công".equals(confirmText()));
		}
	}

	@Test
	public void anSmsTopUpSendsTheChosenTelcosSyntaxOnceConfirmed() throws Exception {
		try (Peer peer = new Peer()) {
			openTopUp(peer);
			tapOn(nap, "SMS 9029");
			tapOn(nap, "Nạp 8,000 Xu");
			assertEquals("Nạp 10,000 Xu bằng SMS của nhà mạng VIETTEL?", onRender(() -> confirmText()));
			tapOn(screen.dialogConfirm, "Đồng ý");
			// ui is the spied DesktopPlatform. The message is the chosen telco's prefix plus the
			// username, sent to that charge's short number; the prompt shows the 10,000 price, not
			// the 8,000 Xu.
			verify(ui, timeout(5000)).onSendSMS("NAP VT player1", "8676");
			onRender(() -> {
				// With the other telco chosen the list uses the plain prefixes, so the 12,000 Xu
				// charge appears and its plain prefix is sent.
				tap(get(get(nap, "mobi"), "mybutton"));
				return null;
			});
			tapOn(nap, "Nạp 12,000 Xu");
			tapOn(screen.dialogConfirm, "Đồng ý");
			verify(ui, timeout(5000)).onSendSMS("NAP15 player1", "8776");
		}
	}

	@Test
	public void aGuestTopsUpInAppAndTheBillingStandInAnswersUnpaid() throws Exception {
		try (Peer peer = new Peer()) {
			logIn(peer, 1);
			// Command -80 lists the in-app products: a count and then an id and a price for each.
			peer.send(-80, (byte) 2, "com.velnolor.z389online.1", 18000, "com.velnolor.z389online.2", 37000);
			await(() -> BaseInfo.gI().listProduct.size() == 2);
			onRender(() -> {
				tap(screen.menu.commonGroup.btnnapxu);
				assertTrue(visible(nap, "group_iap"));
				// A guest gets the in-app group and no card tab.
				assertFalse(button(nap, "THẺ CÀO").isVisible());
				// button returns the first NẠP in tree order, which pays for the first product id.
				MyButton buy = button(nap, "NẠP");
				tap(buy);
				return null;
			});
			verify(ui, timeout(5000)).onPayment("com.velnolor.z389online.1");
			// The desktop platform's payment does not succeed, so the confirm dialog shows the
			// failure text.
			await(() -> "Thanh toán không thành công.".equals(confirmText()));
		}
	}

	@Test
	public void theRateTableAddsTheBonusOnlyInAnEvent() throws Exception {
		// Each pass builds a -114 message by hand: count 2, the event flag, then for each face
		// value the face, twice the face in Xu and, only with the event on, a fifth of the face as
		// bonus. For example, 20000 gives "40,000 + 4,000 Xu" in the event and "40,000 Xu" without
		// it.
		for (boolean event : new boolean[] { false, true }) {
			Message m = new Message((byte) -114);
			m.writer().writeByte(2);
			m.writer().writeBoolean(event);
			for (int face : new int[] { 20000, 100000 }) {
				m.writer().writeInt(face);
				m.writer().writeInt(face * 2);
				if (event)
					m.writer().writeInt(face / 5);
			}
			// Handling and reading happen in one render-thread call, so the table is read right
			// after it is rebuilt.
			String rows = onRender(() -> {
				ProcessHandler.getInstance().onMessage(m);
				return texts(get(nap, "tableTiGia"));
			});
			assertEquals(event ? "Thẻ cào 20K\n40,000 + 4,000 Xu\nThẻ cào 100K\n200,000 + 20,000 Xu\n"
					: "Thẻ cào 20K\n40,000 Xu\nThẻ cào 100K\n200,000 Xu\n", rows);
		}
	}
}
