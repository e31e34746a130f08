package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer.Account;

/**
 * The stand-in server's profile, display name, phone, gift code, avatar, password, activation and mail.
 * Profile updates (45): byte type (0 phone, 1 display name, 2 avatar), UTF value; the reply is byte type, byte
 * status (1 = done), UTF value or reason. The one known gift code adds money; an unactivated account that gives
 * its phone number is asked to activate by SMS (9). Each account's mailbox starts with a welcome mail.
 */
class Profiles {
	static final String GIFT_CODE = "Z389GIFT";
	static final int GIFT_MONEY = 50000;
	private static final Map<String, List<Mail>> mailboxes = new ConcurrentHashMap<>();
	private static final AtomicInteger ids = new AtomicInteger();

	static class Mail {
		final int id = ids.incrementAndGet();
		final String from, time = new SimpleDateFormat("HH:mm dd/MM/yyyy").format(new Date()), content;
		boolean read;

		Mail(String from, String content) {
			this.from = from;
			this.content = content;
		}
	}

	/** The account's mailbox; it starts with the welcome mail. */
	static List<Mail> mails(Account a) {
		return mailboxes.computeIfAbsent(a.user, u -> Collections.synchronizedList(new ArrayList<>(List.of(new Mail("Admin",
				"Chào mừng " + a.nick + " đến với game! Nhập mã quà tặng " + GIFT_CODE + " trong mục Nạp xu để nhận "
						+ GIFT_MONEY + "$.")))));
	}

	static int unread(Account a) {
		return (int) mails(a).stream().filter(m -> !m.read).count();
	}

	private static Mail mail(Account a, int id) {
		synchronized (mails(a)) {
			return mails(a).stream().filter(m -> m.id == id).findFirst().orElse(null);
		}
	}

	/** Answers cmd if it is one of this part's requests; false otherwise. */
	static boolean handle(Session s, byte cmd, DataInputStream in) throws IOException {
		Account a = s.account;
		if (a == null)
			return false;
		switch (cmd) {
		case 104: { // another player's profile
			String nick = in.readUTF();
			Account o = StubServer.accounts.values().stream().filter(x -> x.nick.equals(nick)).findFirst().orElse(null);
			if (o == null)
				s.message("Không tìm thấy người chơi " + nick);
			else
				s.send(104, o.nick, o.money, o.fullName, (byte) o.avatar, o.wins, o.losses, o.money, 0, "hom nay");
			return true;
		}
		case 45: { // profile update
			byte type = in.readByte();
			String value = in.readUTF();
			String refused = null;
			if (type == 0) {
				if (!value.matches("0[0-9]{9,10}"))
					refused = "Số điện thoại không hợp lệ";
				else
					a.phone = value;
			} else if (type == 1) {
				boolean taken = StubServer.accounts.values().stream().anyMatch(x -> x != a && x.fullName.equalsIgnoreCase(value));
				if (Session.checkName(value) != 1)
					refused = "Tên hiển thị phải từ 6 đến 15 chữ cái hoặc chữ số";
				else if (value.equalsIgnoreCase(a.user))
					refused = "Tên hiển thị không được trùng với tên đăng nhập";
				else if (taken)
					refused = "Tên hiển thị đã được sử dụng";
				else {
					a.fullName = value;
					a.editedName = true;
				}
			} else if (type == 2 && value.matches("[0-9]|1[0-4]"))
				a.avatar = Integer.parseInt(value);
			else
				refused = "Không cập nhật được";
			s.send(45, type, (byte) (refused == null ? 1 : 0), refused == null ? value : refused);
			if (refused == null && type == 0 && (a.type == 0 || a.type == 1)) // activation: by SMS from that phone
				s.send(9, (byte) 0, "Soạn tin ON " + a.nick + " gửi 8076 để kích hoạt tài khoản");
			return true;
		}
		case 102: { // gift code
			if (!in.readUTF().trim().equalsIgnoreCase(GIFT_CODE)) {
				s.message("Mã quà tặng không đúng");
				return true;
			}
			a.money += GIFT_MONEY;
			mails(a).add(new Mail("Admin", "Bạn đã nhận " + GIFT_MONEY + "$ từ mã quà tặng " + GIFT_CODE + "."));
			s.sendProfile();
			s.send(55, unread(a));
			s.message("Bạn nhận được " + GIFT_MONEY + "$ từ mã quà tặng!");
			return true;
		}
		case 65: { // change password: UTF old, UTF new
			String old = in.readUTF(), pass = in.readUTF();
			if (!a.pass.equals(old))
				s.send(65, (byte) 0, "Mật khẩu cũ không đúng");
			else if (Session.checkName(pass) != 1)
				s.send(65, (byte) 0, "Mật khẩu mới không hợp lệ");
			else {
				a.pass = pass;
				s.send(65, (byte) 1, "Đổi mật khẩu thành công");
			}
			return true;
		}
		case 51: { // the mailbox, newest first
			List<Object> f = new ArrayList<>();
			synchronized (mails(a)) {
				f.add((byte) mails(a).size());
				for (int i = mails(a).size() - 1; i >= 0; i--) {
					Mail m = mails(a).get(i);
					Collections.addAll(f, m.id, m.from, m.time, m.content, (byte) (m.read ? 1 : 0));
				}
			}
			s.send(51, f.toArray());
			return true;
		}
		case 54: { // read a mail: answered only when it was unread, so the count drops once
			Mail m = mail(a, in.readInt());
			if (m != null && !m.read) {
				m.read = true;
				s.send(54);
			}
			return true;
		}
		case 53: { // delete a mail
			Mail m = mail(a, in.readInt());
			if (m != null)
				mails(a).remove(m);
			s.send(53);
			return true;
		}
		default:
			return false;
		}
	}
}
