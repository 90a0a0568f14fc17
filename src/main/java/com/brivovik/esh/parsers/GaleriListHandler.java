/*
 * Parses a gallery index with SAX into a list of Galeri objects. A galeriler element opens the
 * list, and each galeri element yields one object. The baslik, id and resim texts fill its title,
 * path and image as characters arrives. Flags set at a start tag and cleared at its end tag tell
 * characters which field is open. An entry is appended only when its galeri element closes, so the
 * list holds entries in document order.
 */
package com.brivovik.esh.parsers;

import com.brivovik.esh.models.Galeri;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GaleriListHandler extends DefaultHandler {

	private String txt;
	private boolean in_galeriler = false;
	private boolean in_galeri = false;
	private boolean in_id = false;
	private boolean in_baslik = false;
	private boolean in_resim = false;
	private List<Galeri> galeriler = null;
	private Galeri g = null;

	/**
	 * Returns null if the document had no galeriler element.
	 */
	public List<Galeri> getGaleriList() {
		return galeriler;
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
		if (localName.equals("galeriler")) {
			in_galeriler = true;
			galeriler = new ArrayList<Galeri>();
		} else if (localName.equals("galeri")) {
			in_galeri = true;
			g = new Galeri();
		} else if (localName.equals("id")) {
			in_id = true;
		} else if (localName.equals("baslik")) {
			in_baslik = true;
		} else if (localName.equals("resim")) {
			in_resim = true;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (localName.equals("galeriler")) {
			in_galeriler = false;
		} else if (localName.equals("galeri")) {
			in_galeri = false;
			// g is cleared after adding, so each galeri must build a new object at its start tag.
			galeriler.add(g);
			g = null;
		} else if (localName.equals("id")) {
			in_id = false;
		} else if (localName.equals("baslik")) {
			in_baslik = false;
		} else if (localName.equals("resim")) {
			in_resim = false;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		txt += new String(ch, start, length);
		// The first raised flag wins; each flag is raised only between its own start and end tags.
		if (in_baslik) {
			g.setBaslik(txt);
		} else if (in_id) {
			// the gallery id is stored as its path
			g.setYol(txt);
		} else if (in_resim) {
			g.setResim(txt);
		}
	}
}
