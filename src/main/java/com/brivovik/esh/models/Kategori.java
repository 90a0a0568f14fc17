/*
 * Holds a category as two strings kept exactly as set, with no checks; both are null until their
 * setters run.
 */
package com.brivovik.esh.models;

/**
 * A news, gallery or video category. The id stays text; the screens parse it when they need a
 * number.
 */
public class Kategori {

	private String id;
	private String baslik;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBaslik() {
		return baslik;
	}

	public void setBaslik(String baslik) {
		this.baslik = baslik;
	}
}
