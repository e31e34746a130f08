package com.velnolor.z389online.network;

import com.badlogic.gdx.Gdx;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;

/**
 * One socket to the game server. Frames are: byte command, int payload length, payload. Inbound
 * messages and connection events reach the handler on the render thread.
 */
public class NetworkUtil {
	public static String host = "127.0.0.1";
	public static int port = 4321;
	private static NetworkUtil instance;
	private MessageHandler handler;
	private Socket socket;
	private DataOutputStream out;
	private final ArrayList<Message> queue = new ArrayList<Message>();
	// Bumped by close() and by each new socket: events of an older socket are dropped.
	private volatile int gen;

	public static NetworkUtil GI() {
		if (instance == null) {
			instance = new NetworkUtil();
		}
		return instance;
	}

	public void registerHandler(MessageHandler h) {
		handler = h;
	}

	/** Opens the socket in the background if none is open, then sends m (queued until open). */
	public synchronized void connect(Message m) {
		if (socket == null) {
			final Socket s = socket = new Socket();
			final int g = ++gen;
			Thread t = new Thread(() -> run(s, g), "network");
			t.setDaemon(true);
			t.start();
		}
		sendMessage(m);
	}

	public synchronized void sendMessage(Message m) {
		if (out == null) {
			if (socket != null) {
				queue.add(m);
			}
			return;
		}
		try {
			byte[] b = m.getData();
			out.writeByte(m.getCommand());
			out.writeInt(b.length);
			out.write(b);
			out.flush();
		} catch (IOException e) {
			quiet(socket);
		}
	}

	/** Ends the socket and its thread without raising onDisconnected. */
	public synchronized void close() {
		gen++;
		quiet(socket);
		socket = null;
		out = null;
		queue.clear();
	}

	private void run(Socket s, int g) {
		DataInputStream in;
		try {
			s.connect(new InetSocketAddress(host, port), 10000);
			in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
		} catch (IOException e) {
			end(s, g, false);
			return;
		}
		post(g, () -> {
			handler.onConnectOk();
			opened(s, g);
		});
		try {
			while (true) {
				byte cmd = in.readByte();
				byte[] b = new byte[in.readInt()];
				in.readFully(b);
				Message m = new Message(cmd, b);
				post(g, () -> handler.onMessage(m));
			}
		} catch (IOException | RuntimeException e) {
			// a lost socket, or a length that fits no message (negative): the connection is lost
		}
		end(s, g, true);
	}

	private synchronized void opened(Socket s, int g) {
		if (gen != g || socket != s) {
			return;
		}
		try {
			out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
		} catch (IOException e) {
			quiet(s);
			return;
		}
		while (!queue.isEmpty()) {
			sendMessage(queue.remove(0));
		}
	}

	private void end(Socket s, int g, boolean lost) {
		synchronized (this) {
			if (gen != g) {
				return;
			}
			socket = null;
			out = null;
			queue.clear();
		}
		quiet(s);
		post(g, lost ? handler::onDisconnected : handler::onConnectionFail);
	}

	private void post(int g, Runnable r) {
		Runnable w = () -> {
			if (gen == g) {
				r.run();
			}
		};
		if (Gdx.app != null) {
			Gdx.app.postRunnable(w);
		} else {
			w.run();
		}
	}

	private static void quiet(Socket s) {
		try {
			if (s != null) {
				s.close();
			}
		} catch (IOException e) {
		}
	}
}
