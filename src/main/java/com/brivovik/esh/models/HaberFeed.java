/*
 * Holds one list row; only the id is converted, and the other fields are kept as set.
 */
package com.brivovik.esh.models;

/**
 * One row of a news list; the parsers fill it from the feed's text.
 */
public class HaberFeed {

	private int id;
	private String baslik;
	private String aciklama;
	private String resimYolu;
	private String tarih;

	public int getId() {
		return id;
	}

	/**
	 * The feed gives the id as text; the screens hand it on as an int.
	 */
	public void setId(String id) {
		// Whitespace is trimmed first, so " 104 " gives 104. Null throws NullPointerException, and
		// empty, non-numeric or out-of-int-range text throws NumberFormatException, which leaves
		// the old id.
		this.id = Integer.parseInt(id.trim());
	}

	public String getBaslik() {
		return baslik;
	}

	public void setBaslik(String baslik) {
		this.baslik = baslik;
	}

	public String getAciklama() {
		return aciklama;
	}

	public void setAciklama(String aciklama) {
		this.aciklama = aciklama;
	}

	public String getResimYolu() {
		return resimYolu;
	}

	public void setResimYolu(String resimYolu) {
		this.resimYolu = resimYolu;
	}

	public String getTarih() {
		return tarih;
	}

	public void setTarih(String tarih) {
		this.tarih = tarih;
	}
}
