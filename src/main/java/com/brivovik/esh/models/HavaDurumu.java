/*
 * Holds one city's weather as two strings. The home page prints the city, a space, derece and then
 * °C, so derece carries no unit.
 */
package com.brivovik.esh.models;

/**
 * The weather of one city: its name and degrees, as text from the feed.
 */
public class HavaDurumu {

	private String sehir;
	private String derece;

	public String getSehir() {
		return sehir;
	}

	public void setSehir(String sehir) {
		this.sehir = sehir;
	}

	public String getDerece() {
		return derece;
	}

	public void setDerece(String derece) {
		this.derece = derece;
	}
}
