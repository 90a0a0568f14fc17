/*
 * Collects VideoMp4 items from a video list feed through SAX callbacks. Each start tag resets txt
 * and sets a flag for the field being read, characters copies the growing text into the current
 * video, and the closing video tag appends that video to the list made at videolar. Flags and the
 * current item live in fields, so one instance serves one parse.
 */
package com.brivovik.esh.parsers;

import com.brivovik.esh.models.VideoMp4;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class VideoListHandler extends DefaultHandler{

	private boolean in_videolar = false;
	private boolean in_video = false;
	private boolean in_id = false;
	private boolean in_baslik = false;
	private boolean in_resim = false;
	private boolean in_mp4 = false;
	
	private List<VideoMp4> videolar = null;
	private VideoMp4 v = null;
	private String txt;
	
	public List<VideoMp4> getVideoList(){
		return videolar;
	}
	
	public void startDocument() throws SAXException {
	}

	public void endDocument() throws SAXException {
	}

	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		
		// an element's text may come in several characters() calls: txt gathers them
		txt = "";
		if(localName.equals("videolar")){
			in_videolar = true;
			videolar = new ArrayList<VideoMp4>();
		}
		else if(localName.equals("video")){
			in_video = true;
			v = new VideoMp4();
		}
		else if(localName.equals("id")){
			in_id = true;
		}
		else if(localName.equals("baslik")){
			in_baslik = true;
		}
		else if(localName.equals("resim")){
			in_resim = true;
		}
		else if(localName.equals("mp4")){
			in_mp4 = true;
		}
		
	}
	
	public void endElement(String namespaceURI, String localName, String qName)
	throws SAXException {
		
		if(localName.equals("videolar")){
			in_videolar = false;
		}
		else if(localName.equals("video")){
			in_video = false;
			videolar.add(v);
			v = null;
		}
		else if(localName.equals("id")){
			in_id = false;
		}
		else if(localName.equals("baslik")){
			in_baslik = false;
		}
		else if(localName.equals("resim")){
			in_resim = false;
		}
		else if(localName.equals("mp4")){
			in_mp4 = false;
		}
		
	}
	
	public void characters(char[] ch, int start, int length)
	throws SAXException {
		
		txt += new String(ch, start, length);

		// Flags are tested in this order, so if elements were nested the first set flag wins; each
		// setter gets the whole text gathered since the element began.
		if(in_baslik){
			v.setBaslik(txt);
		}
		else if(in_id){
			v.setId(txt);
		}
		else if(in_resim){
			v.setResim(txt);
		}
		else if(in_mp4){
			v.setMp4(txt);
		}
	}	

}
