/*
 * Holds one detailed news item as plain fields filled through setters. No value is checked or
 * converted: the scalar fields stay text as given, and every field is null until its setter runs.
 * The lists are kept as the very objects passed in, so a later change to a passed list shows here
 * too.
 */
package com.brivovik.esh.models;

import java.util.List;

/**
 * One news item with its body, link, galleries and videos, as HaberHandler reads it.
 */
public class Haber {

	/**
	 * The id stays text here, unlike HaberFeed, which parses it to an int.
	 */
	private String id;
	private String baslik;
	private String aciklama;
	private String icerik;
	private String resimYolu;
	private String tarih;
	private String kategori;
	private String yorumSayisi;
	private String url;
	private List<Galeri> galeriler;
	private List<Video> videolar;

	public void setId(String id) {
		this.id = id;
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

	public String getIcerik() {
		return icerik;
	}

	public void setIcerik(String icerik) {
		this.icerik = icerik;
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

	public String getKategori() {
		return kategori;
	}

	public void setKategori(String kategori) {
		this.kategori = kategori;
	}

	public void setYorumSayisi(String yorumSayisi) {
		this.yorumSayisi = yorumSayisi;
	}

	/**
	 * The link that the detail screen shares when no short link can be made.
	 */
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Null when the feed lists no gallery for this item.
	 */
	public List<Galeri> getGaleriler() {
		return galeriler;
	}

	public void setGaleriler(List<Galeri> galeriler) {
		this.galeriler = galeriler;
	}

	/**
	 * Null when the feed lists no video for this item.
	 */
	public List<Video> getVideolar() {
		return videolar;
	}

	public void setVideolar(List<Video> videolar) {
		this.videolar = videolar;
	}
}
