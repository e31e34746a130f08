package stubserver;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A plain stand-in for the real game server, on this machine only: accounts in memory, and every
 * answer computed from what the client sends. Framing both ways: byte command, int payload length,
 * payload (big-endian, strings by writeUTF). Port: -Dport (default 4321).
 */
public class StubServer {
	static final Map<String, Account> accounts = new ConcurrentHashMap<>();

	static class Account {
		String user, pass, nick, fullName, phone = "";
		int money = 100000, avatar, wins, losses, type;
		boolean editedName;

		Account(String user, String pass, int type) {
			this.user = user;
			this.pass = pass;
			this.nick = user;
			this.fullName = user;
			this.type = type;
		}
	}

	public static void main(String[] args) throws Exception {
		int port = Integer.getInteger("port", 4321);
		try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
			System.out.println("stub server on 127.0.0.1:" + port);
			while (true) {
				Socket s = server.accept();
				new Thread(new Session(s)).start();
			}
		}
	}
}
