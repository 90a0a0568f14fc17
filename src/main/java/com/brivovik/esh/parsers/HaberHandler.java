/*
 * Parses one full news article with SAX into a Haber, including its attached photo galleries and
 * videos. startElement raises a flag for the open element and resets the text buffer. Inside
 * fotoGaleriler or videolar, characters sets titles aside; elsewhere it copies text straight into
 * the article. endElement lowers the flags, builds a Galeri or Video each time a url closes inside
 * those sections, and attaches the lists to the article.
 */
package com.brivovik.esh.parsers;

import com.brivovik.esh.models.Galeri;
import com.brivovik.esh.models.Haber;
import com.brivovik.esh.models.Video;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HaberHandler extends DefaultHandler {

	/**
	 * Replaced at each haber start tag, so getHaber returns the last article read.
	 */
	Haber h;
	/**
	 * Holds the last title read inside fotoGaleriler or videolar, and is not cleared between
	 * entries.
	 */
	private String tmpBaslik;
	private String txt;
	private boolean in_haber = false;
	private boolean in_id = false;
	private boolean in_baslik = false;
	private boolean in_aciklama = false;
	private boolean in_resim = false;
	private boolean in_tarih = false;
	private boolean in_kategori = false;
	private boolean in_icerik = false;
	private boolean in_toplamYorum = false;
	private boolean in_url = false;
	private boolean in_videolar = false;
	private boolean in_video = false;
	private boolean in_fotoGaleriler = false;
	private boolean in_galeri = false;
	private List<Video> videolar = null;
	private List<Galeri> galeriler = null;

	public Haber getHaber() {
		return h;
	}

	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		// an element's text may come in several characters() calls: txt gathers them
		txt = "";
		if (localName.equals("haber")) {
			in_haber = true;
			h = new Haber();
			// Starts empty so that a haber without icerik still has a body.
			h.setIcerik("");
		} else if (localName.equals("id")) {
			in_id = true;
		} else if (localName.equals("baslik")) {
			in_baslik = true;
		} else if (localName.equals("aciklama")) {
			in_aciklama = true;
		} else if (localName.equals("resim")) {
			in_resim = true;
		} else if (localName.equals("tarih")) {
			in_tarih = true;
		} else if (localName.equals("kategori")) {
			in_kategori = true;
		} else if (localName.equals("icerik")) {
			in_icerik = true;
		} else if (localName.equals("toplamyorum")) {
			in_toplamYorum = true;
		} else if (localName.equals("url")) {
			in_url = true;
		} else if (localName.equals("fotoGaleriler")) {
			// Each fotoGaleriler element gets a new list, so galleries from an earlier section are
			// not carried into it.
			galeriler = new ArrayList<Galeri>();
			in_fotoGaleriler = true;
		} else if (localName.equals("galeri")) {
			in_galeri = true;
		} else if (localName.equals("videolar")) {
			videolar = new ArrayList<Video>();
			in_videolar = true;
		} else if (localName.equals("video")) {
			in_video = true;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (localName.equals("haber")) {
			in_haber = false;
		} else if (localName.equals("id")) {
			in_id = false;
		} else if (localName.equals("baslik")) {
			in_baslik = false;
		} else if (localName.equals("aciklama")) {
			in_aciklama = false;
		} else if (localName.equals("resim")) {
			in_resim = false;
		} else if (localName.equals("tarih")) {
			in_tarih = false;
		} else if (localName.equals("kategori")) {
			in_kategori = false;
		} else if (localName.equals("icerik")) {
			in_icerik = false;
		} else if (localName.equals("toplamyorum")) {
			in_toplamYorum = false;
		} else if (localName.equals("url")) {
			in_url = false;
			// txt still holds the url text here, since no child element has reset it; title "A"
			// and url "/g/1" add Galeri("A", "/g/1"). fotoGaleriler wins if both sections are
			// open.
			if (in_fotoGaleriler) {
				galeriler.add(new Galeri(tmpBaslik, txt));
			} else if (in_videolar) {
				videolar.add(new Video(tmpBaslik, txt));
			}
		} else if (localName.equals("fotoGaleriler")) {
			in_fotoGaleriler = false;
		} else if (localName.equals("galeri")) {
			in_galeri = false;
			// The article is given the list built so far at every galeri close.
			h.setGaleriler(galeriler);
		} else if (localName.equals("videolar")) {
			in_videolar = false;
			// Videos are attached once, when the videolar section closes.
			h.setVideolar(videolar);
		} else if (localName.equals("video")) {
			in_video = false;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// Each setter gets the whole text gathered so far, so the last call for an element leaves
		// its complete value.
		txt += new String(ch, start, length);
		if (in_id) {
			h.setId(txt);
		} else if (in_baslik) {
			// titles inside galleries or videos are kept until their url arrives
			if (in_fotoGaleriler || in_videolar) {
				tmpBaslik = txt;
			} else {
				h.setBaslik(txt);
			}
		} else if (in_aciklama) {
			h.setAciklama(txt);
		} else if (in_resim) {
			h.setResimYolu(txt);
		} else if (in_tarih) {
			h.setTarih(txt);
		} else if (in_kategori) {
			h.setKategori(txt);
		} else if (in_icerik) {
			// This overwrites the empty body set at the haber start tag.
			h.setIcerik(txt);
		} else if (in_toplamYorum) {
			h.setYorumSayisi(txt);
		} else if (in_url) {
			// a gallery or video url is added whole, when its element closes
			if (!in_fotoGaleriler && !in_videolar) {
				h.setUrl(txt);
			}
		}
	}

}
