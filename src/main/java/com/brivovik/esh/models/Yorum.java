/*
 * Holds one comment as plain fields. Only the reply flag is converted from text; the rest are kept
 * as set and stay null until written.
 */
package com.brivovik.esh.models;

/**
 * One comment. The counts stay text because the list shows them as they come.
 */
public class Yorum {

	private String id;
	private String baslik;
	private String icerik;
	private String tarih;
	private String begenen;
	private String begenmeyen;
	private boolean cevap;

	public void setId(String id) {
		this.id = id;
	}

	public String getBaslik() {
		return baslik;
	}

	public void setBaslik(String baslik) {
		this.baslik = baslik;
	}

	public String getIcerik() {
		return icerik;
	}

	public void setIcerik(String icerik) {
		this.icerik = icerik;
	}

	public String getTarih() {
		return tarih;
	}

	public void setTarih(String tarih) {
		this.tarih = tarih;
	}

	public String getBegenen() {
		return begenen;
	}

	public void setBegenen(String begenen) {
		this.begenen = begenen;
	}

	public String getBegenmeyen() {
		return begenmeyen;
	}

	public void setBegenmeyen(String begenmeyen) {
		this.begenmeyen = begenmeyen;
	}

	public boolean isCevap() {
		return cevap;
	}

	/**
	 * The feed marks a reply with 1 and any other comment with 0.
	 */
	public void setCevap(String cevap) {
		// Surrounding whitespace is ignored, so " 1 " is a reply and "0", "2" or "" are not; null
		// throws NullPointerException. Until this is called, cevap is false.
		this.cevap = cevap.trim().equals("1");
	}
}
