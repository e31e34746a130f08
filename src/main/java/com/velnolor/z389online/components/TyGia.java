/*
 * Pairs the thecao and nhanduoc strings, both set by the constructor.
 */
package com.velnolor.z389online.components;

public class TyGia {
	public String thecao;
	public String nhanduoc;
	public TyGia(String thecao, String nhanduoc){
		this.thecao = thecao;
		this.nhanduoc = nhanduoc;
	}
}
