/*
 * Builds a list of Kategori from a video category feed read as SAX events. startElement sets a
 * flag for the field being entered and creates the list or item, characters writes the gathered
 * text into the current item, and endElement clears the flag and appends the finished kategori to
 * the list. getKatList gives null until a kategoriler start tag has been seen.
 */
package com.brivovik.esh.parsers;

import com.brivovik.esh.models.Kategori;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class VideoKategoriListHandler extends DefaultHandler{
	
	private boolean in_kategoriler = false;
	private boolean in_kategori = false;
	private boolean in_id = false;
	private boolean in_baslik = false;
	
	private List<Kategori> kategoriler = null;
	private Kategori k = null;
	private String txt;
	
	public List<Kategori> getKatList(){
		return kategoriler;
	}
	
	public void startDocument() throws SAXException {
	}

	public void endDocument() throws SAXException {
	}

	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		
		// an element's text may come in several characters() calls: txt gathers them
		txt = "";
		// A kategori must sit inside kategoriler: the list is created only here, and endElement
		// adds to it.
		if(localName.equals("kategoriler")){
			in_kategoriler = true;
			kategoriler = new ArrayList<Kategori>();
		}
		else if(localName.equals("kategori")){
			in_kategori = true;
			k = new Kategori();
		}
		else if(localName.equals("id")){
			in_id = true;
		}
		else if(localName.equals("baslik")){
			in_baslik = true;
		}		
	}
	
	public void endElement(String namespaceURI, String localName, String qName)
	throws SAXException {
		
		if(localName.equals("kategoriler")){
			in_kategoriler = false;
		}
		else if(localName.equals("kategori")){
			in_kategori = false;
			kategoriler.add(k);
			k = null;
		}
		else if(localName.equals("id")){
			in_id = false;
		}
		else if(localName.equals("baslik")){
			in_baslik = false;
		}
		
	}

	public void characters(char[] ch, int start, int length)
	throws SAXException {
		
		txt += new String(ch, start, length);

		// The setter is called for every chunk with all text so far, so text "Spor" delivered as
		// "Sp" and "or" ends as "Spor".
		if(in_baslik){
			k.setBaslik(txt);
		}
		else if(in_id){
			k.setId(txt);
		}		
	}
}
