/*
 * Serves one client connection. run reads frames of a byte command, an int length and that many
 * payload bytes, and hands each frame to handle. handle answers the account requests itself and
 * passes any other command to Lobby, Tables, Social, Profiles and Shop in turn, stopping at the
 * first that claims it. send writes replies in the same framing. closed frees the seat and the
 * lobby entry once reading fails.
 */
package stubserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import stubserver.StubServer.Account;

/**
 * Part of the stand-in game server (not the real one).
 * One connected client: reads its requests and answers them.
 */
public class Session implements Runnable {
	private final Socket socket;
	private DataOutputStream out;
	Account account;
	// The chosen game and room (Lobby); the seat (null while not at a table).
	int gameId = -1, room;
	Table table;

	Session(Socket socket) {
		this.socket = socket;
	}

	public void run() {
		try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
			out = new DataOutputStream(socket.getOutputStream());
			while (true) {
				byte cmd = in.readByte();
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				handle(cmd, new DataInputStream(new ByteArrayInputStream(data)));
			}
		} catch (IOException e) {
		} finally {
			closed();
		}
	}

	void closed() {
		Tables.closed(this);
		Lobby.inRoom.remove(this);
	}

	/** Sends one message: String = UTF, Byte, Short, Integer, Boolean; byte[] = raw bytes. */
	synchronized void send(int cmd, Object... fields) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream w = new DataOutputStream(bytes);
			for (Object o : fields) {
				if (o instanceof String) w.writeUTF((String) o);
				else if (o instanceof Byte) w.writeByte((Byte) o);
				else if (o instanceof Short) w.writeShort((Short) o);
				else if (o instanceof Boolean) w.writeBoolean((Boolean) o);
				else if (o instanceof byte[]) w.write((byte[]) o);
				else w.writeInt((Integer) o);
			}
			out.writeByte(cmd);
			out.writeInt(bytes.size());
			bytes.writeTo(out);
			out.flush();
		} catch (IOException e) {
		}
	}

	void message(String info) {
		send(101, info, (byte) 0);
	}

	void handle(byte cmd, DataInputStream in) throws IOException {
		switch (cmd) {
		case -69: { // check username
			String name = in.readUTF();
			send(-69, (byte) (checkName(name) != 1 ? checkName(name) : StubServer.accounts.containsKey(name) ? -2 : 1));
			break;
		}
		case 38: { // register
			String user = in.readUTF(), pass = in.readUTF();
			if (checkName(user) != 1 || pass.length() < 6)
				send(38, (byte) 0, "Tên đăng nhập hoặc mật khẩu không hợp lệ");
			else if (StubServer.accounts.putIfAbsent(user, new Account(user, pass, 0)) != null)
				send(38, (byte) 0, "Tên đăng nhập đã được sử dụng");
			else
				send(38, (byte) 1, "Đăng ký thành công, mời bạn đăng nhập");
			break;
		}
		case 0: { // login
			Account a = StubServer.accounts.get(in.readUTF());
			if (a == null || !a.pass.equals(in.readUTF()))
				send(0, (byte) 0, "Sai tên đăng nhập hoặc mật khẩu");
			else
				login(a);
			break;
		}
		case -1: { // play now (device id) or Facebook (token)
			String token = in.readUTF();
			Account a = StubServer.accounts.computeIfAbsent(token, t -> {
				Account n = new Account(t, "", t.startsWith("fb") ? 2 : 1);
				n.nick = (t.startsWith("fb") ? "fb" : "guest") + Math.abs(t.hashCode() % 100000);
				return n;
			});
			login(a);
			break;
		}
		case 111: { // forgot password
			String user = in.readUTF();
			if (StubServer.accounts.containsKey(user))
				send(111, "MK " + user, "8079");
			else
				message("Tên đăng nhập không tồn tại");
			break;
		}
		case -93: // new version
			send(-93, "http://127.0.0.1/download");
			break;
		case -118: // introduce a friend
			send(-118, "Choi game bai cung minh nhe!", "http://127.0.0.1/download");
			break;
		case 113: // SMS top-up syntaxes (the client appends the nick)
			send(113, (byte) 2, 10000, 8000, "NAP ", "NAP VT ", (short) 8676, 15000, 12000, "NAP15 ", "NAP15 VT ", (short) 8776);
			break;
		case 107: // SMS syntaxes by port (the client appends a space and the nick)
			send(107, (byte) 2, "10.000d", "NAP", (short) 8676, "15.000d", "NAP15", (short) 8776);
			break;
		default:
			if (!Lobby.handle(this, cmd, in) && !Tables.handle(this, cmd, in) && !Social.handle(this, cmd, in) && !Profiles.handle(this, cmd, in)
					&& !Shop.handle(this, cmd, in))
				message("Chức năng này chưa được hỗ trợ");
		}
	}

	private String nick() {
		return account == null ? "" : account.nick;
	}

	private void login(Account a) {
		account = a;
		send(0, (byte) 1, "http://127.0.0.1/forum", (byte) 1, 0, a.editedName);
		sendProfile();
		send(55, Profiles.unread(a));
		Social.phrases(this);
		Shop.login(this);
		Lobby.afterLogin(this);
	}

	void sendProfile() {
		Account a = account;
		Object[] base = { a.nick, a.money, a.fullName, (byte) a.avatar, a.wins, a.losses, a.money, 0, "hom nay", a.phone, a.type };
		if (a.type == 0 || a.type == 1) {
			Object[] all = java.util.Arrays.copyOf(base, base.length + 4);
			all[11] = "ON " + a.nick;
			all[12] = "ON VT " + a.nick;
			all[13] = "8076";
			all[14] = "Soạn tin ON " + a.nick + " gửi 8076 để kích hoạt tài khoản";
			base = all;
		}
		send(12, base);
	}

	/** The client's rule: 6 to 15 letters or digits (-3 length, -1 other characters). */
	static int checkName(String name) {
		if (name.length() < 6 || name.length() > 15)
			return -3;
		return name.matches("[A-Za-z0-9]+") ? 1 : -1;
	}
}
