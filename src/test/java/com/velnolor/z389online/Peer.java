package com.velnolor.z389online;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import com.velnolor.z389online.network.NetworkUtil;

/**
 * Plays the game server on a loopback port: reads what the client sends and answers with the
 * server's bytes. Fields: String = UTF, Byte, Short, Integer, Boolean, byte[] raw.
 */
public class Peer implements AutoCloseable {
	private final ServerSocket server;
	private Socket socket;
	private DataInputStream in;
	private DataOutputStream out;
	public byte cmd;

	public Peer() throws IOException {
		NetworkUtil.GI().close();
		server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		server.setSoTimeout(10000);
		NetworkUtil.port = server.getLocalPort();
	}

	/** The next request: its command is in cmd, its payload is returned. */
	public DataInputStream read() throws IOException {
		if (socket == null) {
			socket = server.accept();
			socket.setSoTimeout(10000);
			in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
		}
		cmd = in.readByte();
		byte[] b = new byte[in.readInt()];
		in.readFully(b);
		return new DataInputStream(new ByteArrayInputStream(b));
	}

	/** Reads requests until one with this command comes. */
	public DataInputStream read(int command) throws IOException {
		DataInputStream d;
		do
			d = read();
		while (cmd != command);
		return d;
	}

	public void send(int command, Object... fields) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream w = new DataOutputStream(b);
		for (Object o : fields) {
			if (o instanceof String) w.writeUTF((String) o);
			else if (o instanceof Byte) w.writeByte((Byte) o);
			else if (o instanceof Short) w.writeShort((Short) o);
			else if (o instanceof Boolean) w.writeBoolean((Boolean) o);
			else if (o instanceof byte[]) w.write((byte[]) o);
			else w.writeInt((Integer) o);
		}
		sendRaw(command, b.size(), b.toByteArray());
	}

	public void sendRaw(int command, int length, byte[] payload) throws IOException {
		out.writeByte(command);
		out.writeInt(length);
		out.write(payload);
		out.flush();
	}

	@Override
	public void close() throws IOException {
		if (socket != null)
			socket.close();
		server.close();
	}
}
