/*
 * Parses one gallery's XML with SAX into a list of GaleriResim pictures. A galeri element starts
 * the list, and each resim element becomes one picture. characters copies the url, aciklama and
 * img texts into that picture while their flags are set. startElement sets each flag and
 * endElement clears it. A picture is appended when its resim element closes, so the list keeps
 * document order.
 */
package com.brivovik.esh.parsers;

import com.brivovik.esh.models.GaleriResim;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GaleriHandler extends DefaultHandler {

	private String txt;
	private boolean in_galeri = false;
	private boolean in_resim = false;
	private boolean in_url = false;
	private boolean in_aciklama = false;
	private boolean in_img = false;
	private GaleriResim gr = null;
	private List<GaleriResim> resimler = null;

	/**
	 * Returns null until a galeri element has been opened.
	 */
	public List<GaleriResim> getResimler() {
		return resimler;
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
		if (localName.equals("galeri")) {
			in_galeri = true;
			// A second galeri element replaces the list and drops the pictures read before it.
			resimler = new ArrayList<GaleriResim>();
		} else if (localName.equals("resim")) {
			in_resim = true;
			gr = new GaleriResim();
		} else if (localName.equals("url")) {
			in_url = true;
		} else if (localName.equals("aciklama")) {
			in_aciklama = true;
		} else if (localName.equals("img")) {
			in_img = true;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (localName.equals("galeri")) {
			in_galeri = false;
		} else if (localName.equals("resim")) {
			in_resim = false;
			// The picture is appended at its close, after all its fields are set, and gr is
			// cleared so the next resim builds a new object.
			resimler.add(gr);
			gr = null;
		} else if (localName.equals("url")) {
			in_url = false;
		} else if (localName.equals("aciklama")) {
			in_aciklama = false;
		} else if (localName.equals("img")) {
			in_img = false;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		txt += new String(ch, start, length);
		if (in_url) {
			gr.setUrl(txt);
		} else if (in_aciklama) {
			gr.setAciklama(txt);
		} else if (in_img) {
			gr.setImgUrl(txt);
		}
	}
}
