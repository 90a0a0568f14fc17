/*
 * Holds one video row as four strings stored exactly as set, with no checks or conversion. Each
 * stays null until its setter runs, and nothing here checks that mp4 is a valid address.
 */
package com.brivovik.esh.models;

/**
 * A video of the video list: its title, thumbnail and the mp4 address that VideoActivity plays.
 */
public class VideoMp4 {

	private String id;
	private String baslik;
	private String resim;
	private String mp4;

	public void setId(String id) {
		this.id = id;
	}

	public String getBaslik() {
		return baslik;
	}

	public void setBaslik(String baslik) {
		this.baslik = baslik;
	}

	public String getResim() {
		return resim;
	}

	public void setResim(String resim) {
		this.resim = resim;
	}

	public String getMp4() {
		return mp4;
	}

	public void setMp4(String mp4) {
		this.mp4 = mp4;
	}
}
