/*
 * Array helpers that return new arrays: insertArray appends v (null counts as empty, so null and 5
 * give [5]), and sort sorts a copy.
 */
package com.velnolor.z389online.utils;

import java.util.Arrays;

public class BrigdeToLogic {
	// arr may be null.
	public static int[] insertArray(int[] arr, int v) {
		int n = arr == null ? 0 : arr.length;
		int[] rs = arr == null ? new int[1] : Arrays.copyOf(arr, n + 1);
		rs[n] = v;
		return rs;
	}

	public static int[] sort(int[] arr) {
		int[] rs = arr.clone();
		Arrays.sort(rs);
		return rs;
	}
}
