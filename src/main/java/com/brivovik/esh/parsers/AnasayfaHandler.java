/*
 * Parses the home-page XML with SAX into three HaberFeed lists, filing each news item by the
 * section element that encloses it: mansetler, surmansetler or sondakikalar. startElement raises a
 * flag for the element just opened and resets the text buffer. characters copies the buffered text
 * into the current item. endElement lowers the flag, files a finished item into its section list,
 * and adds a section list to anasayfaList when the section closes. The outer list therefore
 * follows the order in which the sections close.
 */
package com.brivovik.esh.parsers;

import com.brivovik.esh.models.HaberFeed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AnasayfaHandler extends DefaultHandler {

	private boolean in_ensonhaber = false;
	private boolean in_surmansetler = false;
	private boolean in_mansetler = false;
	private boolean in_sondakikalar = false;
	private boolean in_haber = false;
	private boolean in_id = false;
	private boolean in_baslik = false;
	private boolean in_resim = false;
	private boolean in_aciklama = false;
	private boolean in_tarih = false;

	/**
	 * These three lists are created once per handler, while startDocument creates anasayfaList
	 * anew, so a second parse with the same handler adds to these same lists.
	 */
	List<HaberFeed> manset = new ArrayList<HaberFeed>();
	List<HaberFeed> surManset = new ArrayList<HaberFeed>();
	List<HaberFeed> sondakika = new ArrayList<HaberFeed>();
	List<List<HaberFeed>> anasayfaList = null;
	HaberFeed h = null;
	private String txt;

	/**
	 * Returns null until startDocument has run.
	 */
	public List<List<HaberFeed>> getAnasayfaList() {
		return anasayfaList;
	}

	@Override
	public void startDocument() throws SAXException {
		anasayfaList = new ArrayList<List<HaberFeed>>();
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		// an element's text may come in several characters() calls: txt gathers them
		txt = "";
		if (localName.equals("ensonhaber")) {
			in_ensonhaber = true;
		} else if (localName.equals("mansetler")) {
			in_mansetler = true;
		} else if (localName.equals("surmansetler")) {
			in_surmansetler = true;
		} else if (localName.equals("sondakikalar")) {
			in_sondakikalar = true;
		} else if (localName.equals("haber")) {
			in_haber = true;
			// Each haber starts a fresh item, and characters fills its fields until the element
			// closes.
			h = new HaberFeed();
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
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (localName.equals("ensonhaber")) {
			in_ensonhaber = false;
		} else if (localName.equals("mansetler")) {
			in_mansetler = false;
			// The list is added when its section closes, so a document with mansetler and then
			// sondakikalar puts manset at index 0 and sondakika at index 1.
			anasayfaList.add(manset);
		} else if (localName.equals("surmansetler")) {
			in_surmansetler = false;
			anasayfaList.add(surManset);
		} else if (localName.equals("sondakikalar")) {
			in_sondakikalar = false;
			anasayfaList.add(sondakika);
		} else if (localName.equals("haber")) {
			in_haber = false;
			if (h != null) {

				// surmansetler is tested first, so an item inside both it and mansetler goes to
				// surManset; an item outside all three sections is dropped when h is cleared.
				if (in_surmansetler) {
					surManset.add(h);
				} else if (in_mansetler) {
					manset.add(h);
				} else if (in_sondakikalar) {
					sondakika.add(h);
				}
				h = null;
			}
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
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// Each call hands the setter the whole text gathered so far, so the last call leaves the
		// full value; chunks "ab" and "c" give "ab" and then "abc".
		txt += new String(ch, start, length);
		if (in_id) {
			h.setId(txt);
		} else if (in_baslik) {
			h.setBaslik(txt);
		} else if (in_aciklama) {
			h.setAciklama(txt);
		} else if (in_resim) {
			h.setResimYolu(txt);
		} else if (in_tarih) {
			h.setTarih(txt);
		}
	}
}
