package com.brivovik.esh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class KategoriTest extends Ortam {

	@Test
	public void kategoriHaberleriVeDetay() {
		assertEquals("[Futbol, Basketbol]",
				satirlar(ac(KategoriListActivity.class, bndl("katId", 2, "spor", true)), R.id.kategoriAdi).toString());
		KategoriListActivity k = ac(KategoriListActivity.class, bndl("katId", 0));
		assertEquals("[Gündem, Dünya, Ekonomi]", satirlar(k, R.id.kategoriAdi).toString());
		satiraTikla(k, 1);
		HaberListesiActivity l = sonraki(k, HaberListesiActivity.class);
		assertEquals("Dünya", yazi(l, R.id.butonYazi));
		assertEquals("[Avrupa'da kar yağışı ulaşımı aksattı, Zirvede iklim anlaşması imzalandı, Japonya'da yeni hızlı tren tanıtıldı]",
				satirlar(l, R.id.item_baslik).toString());
		satiraTikla(l, 2);
		assertEquals("Japonya'da yeni hızlı tren tanıtıldı",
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
		assertEquals("Haber Galerileri", yazi(kategorideki, R.id.butonYazi));
		assertEquals("[Metro hattından ilk kareler, Şehirden kış manzaraları]",
				satirlar(kategorideki, R.id.item_baslik).toString());
	}

	@Test
	public void videoKategorileri() {
		VideoListesiActivity v = ac(VideoListesiActivity.class, bndl("katAdi", "Videolar"));
		v.findViewById(R.id.butonYazi).performClick();
		VideoKategoriListActivity k = sonraki(v, VideoKategoriListActivity.class);
		assertEquals("[Gündem, Spor, Magazin]", satirlar(k, R.id.kategoriAdi).toString());
		tikla(k, "Geri");
		assertEquals(true, k.isFinishing());
	}
}
