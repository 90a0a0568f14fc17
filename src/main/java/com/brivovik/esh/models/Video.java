/*
 * Holds a video's title and path; its one constructor takes both, and HaberHandler calls it when a
 * video's url element closes.
 */
package com.brivovik.esh.models;

public class Video {
	private String baslik;
	private String yol;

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

	public Video(String baslik, String yol) {
		super();
		this.baslik = baslik;
		this.yol = yol;
	}
}
