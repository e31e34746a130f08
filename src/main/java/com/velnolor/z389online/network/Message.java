package com.velnolor.z389online.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * One framed message: command byte and payload. Outbound messages are written through writer();
 * reader() is a single stream over the payload, kept for the message's whole life.
 */
public class Message {
	private final byte command;
	private ByteArrayOutputStream os;
	private DataOutputStream dos;
	private byte[] data;
	private DataInputStream dis;

	public Message(byte command) {
		this.command = command;
		os = new ByteArrayOutputStream();
		dos = new DataOutputStream(os);
	}

	public Message(byte command, byte[] data) {
		this.command = command;
		this.data = data;
	}

	public byte getCommand() {
		return command;
	}

	public DataOutputStream writer() {
		return dos;
	}

	public DataInputStream reader() {
		if (dis == null) {
			dis = new DataInputStream(new ByteArrayInputStream(getData()));
		}
		return dis;
	}

	public byte[] getData() {
		return os != null ? os.toByteArray() : data;
	}
}
