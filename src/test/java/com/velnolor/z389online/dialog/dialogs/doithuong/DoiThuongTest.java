/*
 * Drives the prize-exchange dialog against a Peer that plays the server. It logs in as a type-2
 * account, pushes the gift list (command -99), then checks the tabs, the balance label, the
 * confirm prompts and the requests the client sends back: -98 to exchange, -66 for history, -67 to
 * cancel and -70 for winners. The last test hands a handmade -99 message straight to
 * ProcessHandler on the render thread to check how gifts are split by type and how image links are
 * built. setUp returns to login and reads the dialog's private group and table by reflection.
 */
package com.velnolor.z389online.dialog.dialogs.doithuong;

import static com.velnolor.z389online.TestGame.*;
import static com.velnolor.z389online.dialog.napxu.NapTienTest.logIn;
import static com.velnolor.z389online.dialog.napxu.NapTienTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataOutputStream;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.velnolor.z389online.Peer;
import com.velnolor.z389online.clientserver.ProcessHandler;
import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.statics.Res;

public class DoiThuongTest {
	private MainScreen screen;
	private GroupDoiThuong doi;
	private Table table;

	@Before
	public void setUp() throws Exception {
		screen = reset();
		doi = get(screen.dialogDoiThuong, "groupDialog");
		table = get(doi, "table");
	}

	/** The gift list: two cards, an item, then the balance. */
	private static void sendGifts(Peer peer, int balance) throws Exception {
		// After the count of 3, each gift is id, type, name, an int, a code string, price and two
		// strings, and the balance comes last. The types 1, 1 and 2 put the two cards on the card
		// tab and the shirt (id 4, price 30000) on the item tab.
		peer.send(-99, 3, 1, 1, "Thẻ cào Viettel 10.000", 10000, "VTT", 50000, "", "", 2, 1, "Thẻ cào Mobifone 20.000", 20000,
				"VMS", 100000, "", "", 4, 2, "Áo phông", 0, "", 30000, "", "", balance);
	}

	private void tapOn(Actor a) throws Exception {
		onRender(() -> {
			// For card and item tiles the tap goes to the tile's last-added child; any other actor
			// is tapped directly.
			tap(a instanceof TheCaoItem || a instanceof PhanQuaItem ? ((Group) a).getChildren().peek() : a);
			return null;
		});
	}

	private Actor tile(int i) throws Exception {
		// Read on the render thread, which owns the scene graph.
		return onRender(() -> table.getChildren().get(i));
	}

	@Test
	public void theGiftListShowsCardsItemsAndBalanceAndAnExchangeIsConfirmedThenSent() throws Exception {
		// Each test opens a fresh Peer, which closes the client's old connection and points it at
		// a new loopback port; try-with-resources closes the Peer at the end.
		try (Peer peer = new Peer()) {
			logIn(peer, 2);
			sendGifts(peer, 60000);
			await(() -> screen.dialogDoiThuong.isShowing);
			onRender(() -> {
				assertEquals("Số dư: 60,000 Xu", texts(get(doi, "lblSoDu")).trim());
				// The card tab lists only type-1 gifts. Each tile reads its name without the
				// leading "Thẻ cào " and then its price with commas.
				assertEquals("Viettel 10.000\n50,000 Xu\nMobifone 20.000\n100,000 Xu\n", texts(table));
				assertTrue(table.getChildren().get(0) instanceof TheCaoItem);
				tap(button(doi, "VẬT PHẨM"));
				assertTrue(table.getChildren().get(0) instanceof PhanQuaItem);
				tap(button(doi, "THẺ CÀO"));
				return null;
			});
			// tile(1) is the second card, priced 100000, while the balance is only 60000. The
			// client still confirms and sends id 2, and the refusal comes back from the server as
			// a command-101 message in the confirm dialog.
			tapOn(tile(1));
			assertEquals("Đổi Thẻ cào Mobifone 20.000 với giá 100,000 Xu?", onRender(() -> confirmText()));
			tapOn(button(screen.dialogConfirm, "Đồng ý"));
			// read(-98) skips other requests until the exchange request, whose payload starts with
			// the gift id.
			assertEquals(2, peer.read(-98).readInt());
			peer.send(101, "Số dư không đủ để đổi Thẻ cào Mobifone 20.000", (byte) 0);
			await(() -> "Số dư không đủ để đổi Thẻ cào Mobifone 20.000".equals(confirmText()));
			tapOn(tile(0));
			tapOn(button(screen.dialogConfirm, "Đồng ý"));
			assertEquals(1, peer.read(-98).readInt());
			// After a success the server pushes the new money (109), a fresh list with balance
			// 10000, and then the message; the checks below expect both numbers.
			peer.send(109, "player1", 50000);
			sendGifts(peer, 10000);
			peer.send(101, "Đổi Thẻ cào Viettel 10.000 thành công", (byte) 0);
			await(() -> "Đổi Thẻ cào Viettel 10.000 thành công".equals(confirmText()));
			onRender(() -> {
				assertEquals(50000, BaseInfo.gI().mainInfo.money);
				assertEquals("Số dư: 10,000 Xu", texts(get(doi, "lblSoDu")).trim());
				return null;
			});
		}
	}

	@Test
	public void theHistoryCancelsAPendingExchangeForTheMoneyBackAndTheWinnersListShows() throws Exception {
		try (Peer peer = new Peer()) {
			logIn(peer, 2);
			sendGifts(peer, 60000);
			await(() -> screen.dialogDoiThuong.isShowing);
			// The history tab sends -66. The reply is a count and then, per entry, an id, name,
			// status and time; the assertions show status 0 as pending with a HỦY button, 1 as
			// paid and 2 as cancelled.
			tapOn(button(doi, "LỊCH SỬ"));
			peer.read(-66);
			peer.send(-66, 2, "GD2", "Áo phông", 0, "10:05 01/02", "GD1", "Thẻ cào Viettel 10.000", 1, "10:00 01/02");
			await(() -> texts(table).equals("Áo phông\n10:05 01/02\nChờ xử lý\nHỦY\nThẻ cào Viettel 10.000\n10:00 01/02\nĐã trả thưởng\n"));
			tapOn(button(doi, "HỦY"));
			assertEquals("Hủy giao dịch Áo phông?", onRender(() -> confirmText()));
			tapOn(button(screen.dialogConfirm, "Đồng ý"));
			// The cancel request carries the entry's id string, not its name.
			assertEquals("GD2", peer.read(-67).readUTF());
			peer.send(109, "player1", 130000);
			sendGifts(peer, 130000);
			// The -67 reply is a byte (99 here) and then the refund, which the confirm text shows
			// formatted as 30,000.
			peer.send(-67, (byte) 99, 30000);
			await(() -> "Hủy giao dịch thành công, bạn nhận lại 30,000 Xu".equals(confirmText()));
			// After the cancel the client asks for the history again, and the refreshed row has no
			// cancel button.
			peer.read(-66);
			peer.send(-66, 1, "GD2", "Áo phông", 2, "10:05 01/02");
			await(() -> texts(table).equals("Áo phông\n10:05 01/02\nĐã hủy\n") && BaseInfo.gI().mainInfo.money == 130000);
			assertEquals("Số dư: 130,000 Xu", onRender(() -> texts(get(doi, "lblSoDu")).trim()));
			onRender(() -> {
				assertNull(button(doi, "HỦY"));
				tap(button(doi, "TRAO THƯỞNG"));
				return null;
			});
			// The winners tab sends -70. Each row shows the display name with the id in brackets,
			// then the gift, the price and the time.
			peer.read(-70);
			peer.send(-70, (byte) 1, "guest7", "Khach 7", "Thẻ cào Viettel 10.000", 50000, "09:00 01/02");
			await(() -> texts(table).equals("Khach 7 (guest7)\nThẻ cào Viettel 10.000\n50,000 Xu\n09:00 01/02\n"));
		}
	}

	@Test
	public void theGiftListPutsTypeOneAmongTheCardsAndEveryOtherTypeAmongTheItems() throws Exception {
		// Built by hand in the -99 layout and handled without a socket: gift 7 has type 1, gift 8
		// type 0 and gift 9 type 3.
		Message m = new Message((byte) -99);
		m.writer().writeInt(3);
		int[][] idType = { { 7, 1 }, { 8, 0 }, { 9, 3 } };
		DataOutputStream w = m.writer();
		for (int[] g : idType) {
			w.writeInt(g[0]);
			w.writeInt(g[1]);
			w.writeUTF("Qua " + g[0]);
			w.writeInt(1);
			w.writeUTF("VNP");
			w.writeInt(2);
			w.writeUTF("mo ta");
			w.writeUTF("");
		}
		w.writeInt(1234);
		onRender(() -> {
			ProcessHandler.getInstance().onMessage(m);
			return null;
		});
		assertEquals(7, BaseInfo.gI().giftTheCao.get(0).id);
		assertEquals(1, BaseInfo.gI().giftTheCao.size());
		assertEquals(8, BaseInfo.gI().giftPhanQua.get(0).id);
		assertEquals(9, BaseInfo.gI().giftPhanQua.get(1).id);
		assertEquals(1234, BaseInfo.gI().soDu);
		// A card's image name is derived from its code string, and an item's from "gift" plus its
		// id.
		assertEquals(Res.LinkImage + "vinaphone.png", GroupDoiThuong.getImageLink(BaseInfo.gI().giftTheCao.get(0), true));
		assertEquals(Res.LinkImage + "gift8.png", GroupDoiThuong.getImageLink(BaseInfo.gI().giftPhanQua.get(0), false));
	}
}
