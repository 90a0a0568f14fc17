/*
 * Walks the news, gallery and video category screens as a user would: each test opens a first
 * screen from a Bundle, clicks a header or a row, then opens whatever activity that screen started
 * and checks its rows and headers. The expected texts come from the sample data that Ortam's local
 * site serves, so a change there changes them.
 */
package com.brivovik.esh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.widget.VideoView;

import org.junit.Test;

public class KategoriTest extends Ortam {

	@Test
	public void kategoriHaberleriVeDetay() {
		MainActivity a = ac(MainActivity.class, bndl("spor", true));
		// findViewWithTag compares with equals, so the first item must carry the String tag "0",
		// not the Integer 0.
		a.findViewById(android.R.id.content).findViewWithTag("0").performClick();
		HaberListesiActivity l = sonraki(a, HaberListesiActivity.class);
		l.findViewById(R.id.butonYazi).performClick();
		KategoriListActivity k = sonraki(l, KategoriListActivity.class);
		// The expected text is List.toString of the row texts, in adapter order, joined by ", "
		// inside brackets.
		assertEquals("[Futbol, Basketbol]", satirlar(k, R.id.kategoriAdi).toString());
		satiraTikla(k, 1);
		HaberListesiActivity basketbol = sonraki(k, HaberListesiActivity.class);
		assertEquals("[Potada deplasmanda büyük galibiyet, Ligde haftanın programı belli oldu, Milli basketbolcu sezonu kapattı]",
				satirlar(basketbol, R.id.item_baslik).toString());
		satiraTikla(basketbol, 2);
		HaberDetayActivity d = sonraki(basketbol, HaberDetayActivity.class);
		assertEquals("Milli basketbolcu sezonu kapattı", yazi(d, R.id.haberDetayBaslik));
		// The only sport flag the test gives is the one MainActivity got, so the sport header
		// colour here shows that choice carried through three screens.
		assertEquals(d.getColor(R.color.headerSpor), ((ColorDrawable) d.findViewById(R.id.header).getBackground()).getColor());

		// Opened directly with category 0 and no spor key, the list shows the news categories
		// instead of the sport ones.
		k = ac(KategoriListActivity.class, bndl("katId", 0));
		assertEquals("[Gündem, Dünya, Ekonomi]", satirlar(k, R.id.kategoriAdi).toString());
		satiraTikla(k, 1);
		l = sonraki(k, HaberListesiActivity.class);
		assertEquals("Dünya", yazi(l, R.id.butonYazi));
		assertEquals("[Avrupa'da kar yağışı ulaşımı aksattı, Zirvede iklim anlaşması imzalandı, Japonya'da yeni hızlı tren & istasyon tanıtıldı]",
				satirlar(l, R.id.item_baslik).toString());
		satiraTikla(l, 2);
		assertEquals("Japonya'da yeni hızlı tren & istasyon tanıtıldı",
				yazi(sonraki(l, HaberDetayActivity.class), R.id.haberDetayBaslik));
		l.findViewById(R.id.butonYazi).performClick();
		assertEquals("[Gündem, Dünya, Ekonomi]", satirlar(sonraki(l, KategoriListActivity.class), R.id.kategoriAdi).toString());
	}

	@Test
	public void galeriKategorileri_kategorininGalerileri() {
		GaleriListesiActivity g = ac(GaleriListesiActivity.class, bndl("spor", false, "katAdi", "Galeriler"));
		g.findViewById(R.id.butonYazi).performClick();
		GaleriKategoriListActivity k = sonraki(g, GaleriKategoriListActivity.class);
		assertEquals("[Haber Galerileri, Magazin Galerileri]", satirlar(k, R.id.kategoriAdi).toString());
		satiraTikla(k, 0);
		GaleriListesiActivity kategorideki = sonraki(k, GaleriListesiActivity.class);
		// The header shows the chosen category, not the Galeriler title that the first gallery
		// list was opened with.
		assertEquals("Haber Galerileri", yazi(kategorideki, R.id.butonYazi));
		assertEquals("[Metro hattından ilk kareler, Şehirden kar & kış manzaraları]",
				satirlar(kategorideki, R.id.item_baslik).toString());
	}

	@Test
	public void videoKategorileri() {
		VideoListesiActivity v = ac(VideoListesiActivity.class, bndl("katAdi", "Videolar"));
		v.findViewById(R.id.butonYazi).performClick();
		VideoKategoriListActivity k = sonraki(v, VideoKategoriListActivity.class);
		assertEquals("[Gündem, Spor, Magazin & Yaşam]", satirlar(k, R.id.kategoriAdi).toString());
		satiraTikla(k, 1);
		VideoListesiActivity spor = sonraki(k, VideoListesiActivity.class);
		assertEquals("Spor", yazi(spor, R.id.butonYazi));
		assertEquals("[Derbinin geniş özeti]", satirlar(spor, R.id.item_baslik).toString());
		satiraTikla(spor, 0);
		// shadowOf reads the URI that VideoActivity gave its VideoView, which should be the row's
		// mp4 address.
		assertEquals("http://video.news.example/mp4/303.mp4",
				shadowOf((VideoView) sonraki(spor, VideoActivity.class).findViewById(R.id.videoView)).getVideoURIString());
		// Geri is clicked on the category list, which is still open, and must finish it.
		tikla(k, "Geri");
		assertEquals(true, k.isFinishing());
	}
}
