/*
 * Parses a news list with SAX into HaberFeed items. A haberler element opens the list, and each
 * haber element becomes one item. The id, baslik, aciklama, resim and tarih texts fill its fields
 * as characters arrives. Flags raised at each start tag and cleared at its end tag tell characters
 * which field is open. An item joins the list when its haber element closes, which keeps document
 * order.
 */
package com.brivovik.esh.parsers;

import com.brivovik.esh.models.HaberFeed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HaberListHandler extends DefaultHandler {

	private boolean in_haberler = false;
	private boolean in_haber = false;
	private boolean in_id = false;
	private boolean in_baslik = false;
	private boolean in_resim = false;
	private boolean in_aciklama = false;
	private boolean in_tarih = false;

	private HaberFeed h = null;
	private String txt;
	private List<HaberFeed> haberler = null;

	/**
	 * Returns null until a haberler element has been opened.
	 */
	public List<HaberFeed> getHaberList() {
		return haberler;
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
		if (localName.equals("haberler")) {
			in_haberler = true;
			// A second haberler element starts a new list and drops the items read before it.
			haberler = new ArrayList<HaberFeed>();
		} else if (localName.equals("haber")) {
			in_haber = true;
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
		if (localName.equals("haberler")) {
			in_haberler = false;
		} else if (localName.equals("haber")) {
			in_haber = false;
			// The item is added only at its close, so it holds every field read inside it.
			haberler.add(h);
			h = null;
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
		// Each setter call gets the full text gathered so far, and the last call for an element
		// wins.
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
