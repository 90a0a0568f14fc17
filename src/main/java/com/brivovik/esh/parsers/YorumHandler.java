/*
 * Reads comments into Yorum objects as a SAX handler, where a flag per field element says which
 * setter the incoming text feeds. startElement opens a new Yorum on yorum and a new list on
 * yorumlar, characters writes the gathered text, and endElement clears flags and appends the
 * finished comment. The fields hold parse state, so a fresh instance is needed for each feed, as
 * Parser makes.
 */
package com.brivovik.esh.parsers;

import com.brivovik.esh.models.Yorum;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class YorumHandler extends DefaultHandler{

	private boolean in_yorumlar = false;
	private boolean in_yorum = false;
	private boolean in_icerik = false;
	private boolean in_tarih = false;
	private boolean in_begenen = false;
	private boolean in_begenmeyen = false;
	private boolean in_baslik = false;
	private boolean in_id = false;
	private boolean in_cevap = false;
	
	private Yorum y = null;
	/**
	 * Stays null, and getYorumlar returns null, if the feed has no yorumlar element; a second
	 * yorumlar start tag would replace the list.
	 */
	private List<Yorum> yorumlar = null;
	
	private String txt;
	
	public List<Yorum> getYorumlar(){
		return yorumlar;
	}
	
	public void startDocument() throws SAXException {
	}

	public void endDocument() throws SAXException {
	}

	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		
		// an element's text may come in several characters() calls: txt gathers them
		txt = "";
		if(localName.equals("yorumlar")){
			in_yorumlar = true;
			yorumlar = new ArrayList<Yorum>();
		}
		else if(localName.equals("yorum")){
			in_yorum = true;
			y = new Yorum();
		}
		else if(localName.equals("icerik")){
			in_icerik = true;
		}
		else if(localName.equals("tarih")){
			in_tarih = true;
		}
		else if(localName.equals("begenen")){
			in_begenen = true;
		}
		else if(localName.equals("begenmeyen")){
			in_begenmeyen = true;
		}
		else if(localName.equals("id")){
			in_id = true;
		}
		else if(localName.equals("baslik")){
			in_baslik = true;
		}
		else if(localName.equals("cevap")){
			in_cevap = true;
		}
	}
	
	public void endElement(String namespaceURI, String localName, String qName)
	throws SAXException {
		
		if(localName.equals("yorumlar")){
			in_yorumlar = false;
		}
		else if(localName.equals("yorum")){
			in_yorum = false;
			yorumlar.add(y);
		}
		else if(localName.equals("icerik")){
			in_icerik = false;
		}
		else if(localName.equals("tarih")){
			in_tarih = false;
		}
		else if(localName.equals("begenen")){
			in_begenen = false;
		}
		else if(localName.equals("begenmeyen")){
			in_begenmeyen = false;
		}
		else if(localName.equals("id")){
			in_id = false;
		}
		else if(localName.equals("baslik")){
			in_baslik = false;
		}
		else if(localName.equals("cevap")){
			in_cevap = false;
		}
		
	}

	public void characters(char[] ch, int start, int length)
	throws SAXException {
		
		// Values such as begenen or tarih are stored as the strings read; when text arrives in
		// chunks each setter is called again with the longer value, so the last call holds the
		// full text.
		txt += new String(ch, start, length);

		if(in_icerik){
			y.setIcerik(txt);
		}
		else if(in_tarih){
			y.setTarih(txt);
		}
		else if(in_begenen){
			y.setBegenen(txt);
		}
		else if(in_begenmeyen){
			y.setBegenmeyen(txt);
		}
		else if(in_id){
			y.setId(txt);
		}
		else if(in_baslik){
			y.setBaslik(txt);
		}
		else if(in_cevap){
			y.setCevap(txt);
		}
		
	}
	
	
}
