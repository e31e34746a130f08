package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer.Account;

/**
 * The stand-in server's top-up and reward exchange. Top-ups are billing: a card is never
 * paid. Gifts are priced in money; a card gift is handed over at once, an item gift waits (pending)
 * until it is cancelled, which gives the money back.
 */
class Shop {
	/** id, name, code, status (1 = on sale). The ids 0-2 are the ones the client's SMS tab knows. */
	static final Object[][] TELCOS = { { 0, "Mobifone", "VMS", 1 }, { 1, "Vinaphone", "VNP", 1 }, { 2, "Viettel", "VTT", 1 },
			{ 3, "VTC", "VTC", 1 }, { 4, "FPT Gate", "FPT", 1 }, { 5, "Megacard", "MGC", 0 } };
	/** id, type (1 = phone card), name, face value, telco, price, description. */
	static final Object[][] GIFTS = { { 1, 1, "Thẻ cào Viettel 10.000", 10000, "VTT", 50000, "Thẻ Viettel mệnh giá 10.000 VND" },
			{ 2, 1, "Thẻ cào Mobifone 20.000", 20000, "VMS", 100000, "Thẻ Mobifone mệnh giá 20.000 VND" },
			{ 3, 1, "Thẻ cào Vinaphone 50.000", 50000, "VNP", 250000, "Thẻ Vinaphone mệnh giá 50.000 VND" },
			{ 4, 2, "Áo phông", 0, "", 30000, "Áo phông in logo game" },
			{ 5, 2, "Điện thoại Nokia", 0, "", 2000000, "Điện thoại Nokia 105" } };
	static final int[] FACES = { 10000, 20000, 50000, 100000, 200000, 500000 };

	static class Trans {
		String id, time;
		Account owner;
		Object[] gift;
		int status; // 0 pending, 1 done, 2 cancelled
	}

	static final List<Trans> trans = new CopyOnWriteArrayList<>();
	static final AtomicInteger nextId = new AtomicInteger(1000);

	/** After login: the telco list, the card rates (an event adds 10%) and the in-app products. */
	static void login(Session s) {
		List<Object> f = new ArrayList<>();
		f.add((byte) TELCOS.length);
		for (Object[] t : TELCOS)
			f.addAll(List.of(((Integer) t[0]).byteValue(), t[1], t[2], "", ((Integer) t[3]).byteValue()));
		s.send(56, f.toArray());
		f.clear();
		f.addAll(List.of((byte) FACES.length, true));
		for (int face : FACES)
			f.addAll(List.of(face, face, face / 10));
		s.send(-114, f.toArray());
		s.send(-80, (byte) 4, "com.velnolor.z389online.1", 18000, "com.velnolor.z389online.2", 37000,
				"com.velnolor.z389online.5", 92000, "com.velnolor.z389online.10", 190000);
	}

	/** Answers cmd if it is one of this part's requests; false otherwise. */
	static boolean handle(Session s, byte cmd, DataInputStream in) throws IOException {
		Account a = s.account;
		switch (cmd) {
		case 108: { // card top-up: nick, telco id, code, serial
			in.readUTF();
			short type = in.readShort();
			String telco = "";
			for (Object[] t : TELCOS)
				if ((Integer) t[0] == type)
					telco = (String) t[1];
			s.message("Nạp thẻ " + telco + " không thành công: thẻ chưa được thanh toán");
			return true;
		}
		case -99: // gift list
			gifts(s);
			return true;
		case -98: { // exchange: gift id
			int id = in.readInt();
			for (Object[] g : GIFTS) {
				if ((Integer) g[0] != id)
					continue;
				int price = (Integer) g[5];
				if (a.money < price) {
					s.message("Số dư không đủ để đổi " + g[2]);
					return true;
				}
				a.money -= price;
				Trans t = new Trans();
				t.id = "GD" + nextId.getAndIncrement();
				t.time = new SimpleDateFormat("HH:mm dd/MM").format(new Date());
				t.owner = a;
				t.gift = g;
				t.status = (Integer) g[1] == 1 ? 1 : 0;
				trans.add(0, t);
				s.send(109, a.nick, a.money);
				gifts(s);
				s.message(t.status == 1 ? "Đổi " + g[2] + " thành công" : "Đã nhận yêu cầu đổi " + g[2] + ", đang chờ xử lý");
				return true;
			}
			s.message("Phần quà không tồn tại");
			return true;
		}
		case -66: { // the player's exchanges
			List<Object> f = new ArrayList<>();
			f.add(0);
			for (Trans t : trans)
				if (t.owner == a)
					f.addAll(List.of(t.id, t.gift[2], t.status, t.time));
			f.set(0, (f.size() - 1) / 4);
			s.send(-66, f.toArray());
			return true;
		}
		case -67: { // cancel a pending exchange: its id
			String id = in.readUTF();
			for (Trans t : trans)
				if (t.id.equals(id) && t.owner == a && t.status == 0) {
					t.status = 2;
					a.money += (Integer) t.gift[5];
					s.send(109, a.nick, a.money);
					gifts(s);
					s.send(-67, (byte) 99, (Integer) t.gift[5]);
					return true;
				}
			s.send(-67, (byte) 0, 0);
			return true;
		}
		case -70: { // winners: everyone's exchanges not cancelled, newest first
			List<Object> f = new ArrayList<>();
			f.add((byte) 0);
			for (Trans t : trans)
				if (t.status != 2 && f.size() < 1 + 5 * 20)
					f.addAll(List.of(t.owner.nick, t.owner.fullName, t.gift[2], t.gift[5], t.time));
			f.set(0, (byte) ((f.size() - 1) / 5));
			s.send(-70, f.toArray());
			return true;
		}
		}
		return false;
	}

	/** -99: id, type, name, face value, telco, price, description, image link per gift; then the balance. */
	static void gifts(Session s) {
		List<Object> f = new ArrayList<>();
		f.add(GIFTS.length);
		for (Object[] g : GIFTS) {
			f.addAll(List.of(g));
			f.add("");
		}
		f.add(s.account.money);
		s.send(-99, f.toArray());
	}
}
