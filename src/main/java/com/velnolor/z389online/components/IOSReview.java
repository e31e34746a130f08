/*
 * inReview is true when status is -1, or when status is 0 and Res.version_code is at least
 * version.
 */
package com.velnolor.z389online.components;

import com.velnolor.z389online.statics.Res;

public class IOSReview {

	public int version;
	public byte status;
	
	public boolean inReview(){
		return status == -1 || (status == 0 && Res.version_code >=version);
	}
}
