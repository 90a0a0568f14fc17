/*
 * Parses category XML with SAX into a list of lists of Kategori. kategoriler opens the outer list.
 * Each of the four section elements ensonhaber, ensongaleri, kralspor and kralgaleri opens a fresh
 * inner list. Each kategori inside a section gets its id and baslik from characters and joins the
 * current inner list when it closes. An inner list joins the outer one when its section closes.
 */
package com.brivovik.esh.parsers;

import com.brivovik.esh.models.Kategori;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class KategoriListHandler extends DefaultHandler {

	private String txt;
	private boolean in_kategoriler = false;
	private boolean in_ensonhaber = false;
	private boolean in_ensongaleri = false;
	private boolean in_kralspor = false;
	private boolean in_kralgaleri = false;
	private boolean in_kategori = false;
	private boolean in_id = false;
	private boolean in_baslik = false;
	private Kategori k = null;
	/**
	 * The inner list of the section now open; it is null between sections.
	 */
	private List<Kategori> subList = null;
	private List<List<Kategori>> katList = null;

	/**
	 * Inner lists follow the order in which sections close: ensonhaber and then kralspor give
	 * indexes 0 and 1, and a section missing from the document takes no slot.
	 */
	public List<List<Kategori>> getKatList() {
		return katList;
	}

	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// an element's text may come in several characters() calls: txt gathers them
		txt = "";
		if (localName.equals("kategoriler")) {
			in_kategoriler = true;
			katList = new ArrayList<List<Kategori>>();
		} else if (localName.equals("ensonhaber")) {
			in_ensonhaber = true;
			subList = new ArrayList<Kategori>();
		} else if (localName.equals("ensongaleri")) {
			in_ensongaleri = true;
			subList = new ArrayList<Kategori>();
		} else if (localName.equals("kralspor")) {
			in_kralspor = true;
			subList = new ArrayList<Kategori>();
		} else if (localName.equals("kralgaleri")) {
			in_kralgaleri = true;
			subList = new ArrayList<Kategori>();
		} else if (localName.equals("kategori")) {
			in_kategori = true;
			k = new Kategori();
		} else if (localName.equals("id")) {
			in_id = true;
		} else if (localName.equals("baslik")) {
			in_baslik = true;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (localName.equals("kategoriler")) {
			in_kategoriler = false;
		} else if (localName.equals("ensonhaber")) {
			in_ensonhaber = false;
			// subList is cleared after adding, so the next section must start its own list.
			katList.add(subList);
			subList = null;
		} else if (localName.equals("ensongaleri")) {
			in_ensongaleri = false;
			katList.add(subList);
			subList = null;
		} else if (localName.equals("kralspor")) {
			in_kralspor = false;
			katList.add(subList);
			subList = null;
		} else if (localName.equals("kralgaleri")) {
			in_kralgaleri = false;
			katList.add(subList);
			subList = null;
		} else if (localName.equals("kategori")) {
			in_kategori = false;
			// k is not cleared here; the next kategori start tag replaces it.
			subList.add(k);
		} else if (localName.equals("id")) {
			in_id = false;
		} else if (localName.equals("baslik")) {
			in_baslik = false;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// The setter gets the full text gathered so far, and its last call for an element holds
		// the whole value.
		txt += new String(ch, start, length);
		if (in_id) {
			k.setId(txt);
		} else if (in_baslik) {
			k.setBaslik(txt);
		}
	}
}
