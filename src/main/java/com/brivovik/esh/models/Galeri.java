/*
 * Holds one gallery entry with a title, a path and an optional image; GaleriListHandler fills it
 * through its setters, and HaberHandler uses the two-argument constructor for galleries attached
 * to an article.
 */
package com.brivovik.esh.models;

public class Galeri {

	private String baslik;
	private String yol;
	private String resim;

	public String getBaslik() {
		return baslik;
	}

	public void setBaslik(String baslik) {
		this.baslik = baslik;
	}

	public String getYol() {
		return yol;
	}

	public void setYol(String yol) {
		this.yol = yol;
	}

	public String getResim() {
		return resim;
	}

	public void setResim(String resim) {
		this.resim = resim;
	}

	/**
	 * Leaves resim null; HaberHandler reads only a title and a url for attached galleries.
	 */
	public Galeri(String baslik, String yol) {
		super();
		this.baslik = baslik;
		this.yol = yol;
	}

	public Galeri(String baslik, String yol, String resim) {
		super();
		this.baslik = baslik;
		this.yol = yol;
		this.resim = resim;
	}

	public Galeri() {
		super();
	}
}
