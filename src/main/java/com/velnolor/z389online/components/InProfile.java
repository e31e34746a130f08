/*
 * Holds one profile entry: name, value, type, the isDaMoi flag and full_name, each set by the
 * single constructor.
 */
package com.velnolor.z389online.components;

public class InProfile {
	public String name;
	public String value;
	public int type;
	public boolean isDaMoi = false;
	public String full_name;
	public InProfile(String name,String value,int type,boolean isDaMoi,String full_name){
		this.name = name;
		this.value = value;
		this.type = type;
		this.isDaMoi = isDaMoi;
		this.full_name = full_name;
	}
}
