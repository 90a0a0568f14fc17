/*
 * Fetches XML feeds over HTTP and turns each one into model objects, pairing one shared SAX
 * XMLReader with a handler made fresh for each call. Every public method builds its URL from its
 * arguments, installs its handler on the reader, lets oku stream and parse the response, then
 * reads the result out of the handler. Any exception on the way is swallowed and the method
 * returns null, so callers must treat null as failure. Because the reader and its current handler
 * are shared, calls must not overlap.
 */
package com.brivovik.esh.parsers;

import com.brivovik.esh.models.Galeri;
import com.brivovik.esh.models.GaleriResim;
import com.brivovik.esh.models.Haber;
import com.brivovik.esh.models.HaberFeed;
import com.brivovik.esh.models.HavaDurumu;
import com.brivovik.esh.models.Kategori;
import com.brivovik.esh.models.VideoMp4;
import com.brivovik.esh.models.Yorum;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class Parser {

	/**
	 * The factory, parser and reader are built once in the constructor and reused for every feed.
	 */
	private SAXParserFactory spf;
	private SAXParser sp;
	private XMLReader xr;
	
	public Parser(){
		// If any step fails, the exception is dropped and xr may stay null; each parse method then
		// throws inside its own try and returns null.
		try{
			spf = SAXParserFactory.newInstance();
			// Handlers match on localName, which the reader fills in only when namespace
			// processing is on.
			spf.setNamespaceAware(true);
			sp = spf.newSAXParser();
			xr = sp.getXMLReader();
			// remote feeds must not pull in external entities
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch(Exception e){
			
		}
		
	}
	
	/**
	 * Parses the feed at url with the handler that is set, and closes its stream.
	 */
	private void oku(URL url) throws Exception {
		// The try-with-resources closes the stream whether parse returns or throws, and the
		// exception still reaches the caller's catch.
		try (InputStream in = url.openStream()) {
			xr.parse(new InputSource(in));
		}
	}
	
	/**
	 * Returns whatever list AnasayfaHandler builds from the home feed; spor picks the sports host
	 * instead of the main one.
	 */
	public List<List<HaberFeed>> ParseAnasayfa(boolean spor){
		List<List<HaberFeed>> anaList = null;
		try{
			URL url;
			if(!spor)
				url = new URL("http://www.news.example/app/android/anasayfa.php");
			else
				url = new URL("http://sports.news.example/app/android/anasayfa.php");
			AnasayfaHandler anaHandler = new AnasayfaHandler();
			// The handler must be set before oku, since the reader sends events to whichever
			// handler was set last.
			xr.setContentHandler(anaHandler);
			oku(url);
			// Runs only if oku finished; on any failure anaList keeps its null.
			anaList = anaHandler.getAnasayfaList();
		}
		catch (Exception e) {
		}
		return anaList;
	}
	
	
	/**
	 * haberId goes straight into the id query parameter, e.g. 42 gives haberdetay.php?id=42.
	 */
	public Haber parseHaber(int haberId, boolean spor){
		Haber h = null;
		try{
			URL url;
			if(!spor)
				url = new URL("http://www.news.example/app/android/haberdetay.php?id=" + haberId);
			else
				url = new URL("http://sports.news.example/app/android/haberdetay.php?id=" + haberId);
			HaberHandler handler = new HaberHandler();
			xr.setContentHandler(handler);
			oku(url);
			h = handler.getHaber();
		}
		catch (Exception e) {
		}
		return h;
	}
	
	/**
	 * sayfa is sent as the s parameter next to the category id, e.g. katId 3 and sayfa 2 give
	 * ?id=3&s=2; gallery lists come only from the main host.
	 */
	public List<Galeri> parseGaleriler(int katId, int sayfa){
		List<Galeri> galeriler = null;
		try{
			URL url = new URL("http://www.news.example/app/android/galeriler.php?id=" + katId + "&s=" + sayfa);
			GaleriListHandler handler = new GaleriListHandler();
			xr.setContentHandler(handler);
			oku(url);
			galeriler = handler.getGaleriList();
		}
		catch (Exception e) {
		}
		return galeriler;
	}
	
	public List<GaleriResim> parseGaleri(String galeriId){
		List<GaleriResim> resimler = null;
		try{
			URL url = new URL("http://www.news.example/app/android/galeri.php?id=" + galeriId);
			GaleriHandler handler = new GaleriHandler();
			xr.setContentHandler(handler);
			oku(url);
			resimler = handler.getResimler();
		}
		catch (Exception e) {
		}
		return resimler;
	}
	
	/**
	 * Same paging scheme as parseGaleriler, with spor choosing the host.
	 */
	public List<HaberFeed> parseHaberList(int katId, int sayfa, boolean spor){
		List<HaberFeed> haberler = null;
		try{
			URL url;
			if(!spor)
				url = new URL("http://www.news.example/app/android/kategori.php?id=" + katId + "&s=" + sayfa);
			else
				url = new URL("http://sports.news.example/app/android/kategori.php?id=" + katId + "&s=" + sayfa);
			HaberListHandler handler = new HaberListHandler();
			xr.setContentHandler(handler);
			oku(url);
			haberler = handler.getHaberList();
		}
		catch (Exception e) {
		}
		return haberler;
	}
	
	
	public List<Yorum> parseYorum(int haberId){
		List<Yorum> yorumlar = null;
		try{
			URL url = new URL("http://www.news.example/app/android/yorumlar.php?id=" + haberId);
			YorumHandler handler = new YorumHandler();
			xr.setContentHandler(handler);
			oku(url);
			yorumlar = handler.getYorumlar();
		}
		catch (Exception e) {
		}
		return yorumlar;
	}
	
	public List<HavaDurumu> parseHavaDurumu(){
		List<HavaDurumu> durumlar = null;
		try{
			URL url = new URL("http://www.news.example/app/android/weather.php");
			HavaDurumuHandler handler = new HavaDurumuHandler();
			xr.setContentHandler(handler);
			oku(url);
			durumlar = handler.getDurumlar();
		}
		catch (Exception e) {
		}
		return durumlar;	
	}
	
	/**
	 * Gives the categories as a list of lists, grouped as KategoriListHandler builds them.
	 */
	public List<List<Kategori>> ParseKategoriList(){
		List<List<Kategori>> katList = null;
		try{
			URL url = new URL("http://www.news.example/app/android/config.php"); 
			KategoriListHandler handler = new KategoriListHandler();
			xr.setContentHandler(handler);
			oku(url);
			katList = handler.getKatList();
		}
		catch(Exception e){
		}
		return katList;
	}
	
	/**
	 * Video feeds come from a separate host and name the category parameter kategori rather than
	 * id.
	 */
	public List<VideoMp4> parseVideolar(int katId){
		List<VideoMp4> videolar = null;
		try{
			URL url = new URL("http://video.news.example/android/videolar.php?kategori=" + katId);
			VideoListHandler handler = new VideoListHandler();
			xr.setContentHandler(handler);
			oku(url);
			videolar = handler.getVideoList();
		}
		catch (Exception e) {
		}
		return videolar;
	}
	
	public List<Kategori> ParseVideoKategoriList(){
		List<Kategori> katList = null;
		try{
			URL url = new URL("http://video.news.example/android/kategoriler.php"); 
			VideoKategoriListHandler katHandler = new VideoKategoriListHandler();
			xr.setContentHandler(katHandler);
			oku(url);
			katList = katHandler.getKatList();
		}
		catch(Exception e){
			
		}
		return katList;
	}
	

}
