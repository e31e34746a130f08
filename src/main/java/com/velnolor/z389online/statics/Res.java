package com.velnolor.z389online.statics;

public class Res {
	// Base of the remote images (telco logos, gifts); a name and ".png" are appended.
	public static String LinkImage = "http://127.0.0.1/images/";
	public static String NEW_MAUBINH = "MẬU BINH";
	public static String SAM = "SÂM";
	// Room ids as the server sends them; they map to idRoom 1, 2 and 4.
	public static int ROOMTAPSU = 1;
	public static int ROOMDAIGIA = 2;
	public static int ROOMVIP = 4;
	public static String linkForum = "";
	public static float speedCard = 0.3f;
	public static String version = "1.0.1";
	public static int version_code = 101;
}
