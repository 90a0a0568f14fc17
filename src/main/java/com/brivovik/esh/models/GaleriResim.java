/*
 * Holds one gallery picture's three strings exactly as set, with no checks or conversion; each
 * stays null until its setter runs.
 */
package com.brivovik.esh.models;

/**
 * One picture of a gallery: its page address, caption and image address.
 */
public class GaleriResim {

	private String url;
	private String aciklama;
	private String imgUrl;

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAciklama() {
		return aciklama;
	}

	public void setAciklama(String aciklama) {
		this.aciklama = aciklama;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
