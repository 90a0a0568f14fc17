/*
 * Parses weather XML with SAX into a list of HavaDurumu entries. A havadurumu element opens the
 * list, and each durum element becomes one entry. The il and derece texts go to setSehir and
 * setDerece as characters arrives. An entry joins the list when its durum element closes.
 */
package com.brivovik.esh.parsers;

import com.brivovik.esh.models.HavaDurumu;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HavaDurumuHandler extends DefaultHandler {

	private String txt;
	private boolean in_havadurumu = false;
	private boolean in_durum = false;
	private boolean in_il = false;
	private boolean in_derece = false;
	private HavaDurumu hd = null;
	private List<HavaDurumu> durumlar = null;

	/**
	 * Returns null until a havadurumu element has been opened.
	 */
	public List<HavaDurumu> getDurumlar() {
		return durumlar;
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
		if (localName.equals("havadurumu")) {
			in_havadurumu = true;
			durumlar = new ArrayList<HavaDurumu>();
		} else if (localName.equals("durum")) {
			in_durum = true;
			hd = new HavaDurumu();
		} else if (localName.equals("il")) {
			in_il = true;
		} else if (localName.equals("derece")) {
			in_derece = true;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (localName.equals("havadurumu")) {
			in_havadurumu = false;
		} else if (localName.equals("durum")) {
			in_durum = false;
			// The entry is added at its close, when both fields are set, so entries keep document
			// order.
			durumlar.add(hd);
		} else if (localName.equals("il")) {
			in_il = false;
		} else if (localName.equals("derece")) {
			in_derece = false;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// The setter gets the whole text gathered so far; chunks "2" and "1" give "2" and then
		// "21".
		txt += new String(ch, start, length);
		if (in_il) {
			hd.setSehir(txt);
		} else if (in_derece) {
			hd.setDerece(txt);
		}
	}
}
