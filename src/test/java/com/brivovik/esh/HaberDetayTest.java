/*
 * Checks the news detail screen on items 101, with galleries and videos, 102, with neither, 103,
 * for sharing, and 501, from the sport feed. Tests read the field texts and the resources the
 * icons and header were made from. They also check the text size steps and the share text. Finally
 * they follow the gallery and video lists the icons open and read the page views the tracker
 * logged.
 */
package com.brivovik.esh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class HaberDetayTest extends Ortam {

	private static int ikon(HaberDetayActivity d, int id) {
		// The resource id the icon's drawable was created from, which tells the filled icon from
		// the plain one.
		return shadowOf(((ImageView) d.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void haberinAlanlariVeIkonlari() {
		HaberDetayActivity d = ac(HaberDetayActivity.class, bndl("haberid", 101));
		assertEquals("16.12.2026 09:30", yazi(d, R.id.haberDetayTarih));
		assertEquals("Gündem", yazi(d, R.id.haberDetayKatAdi));
		assertEquals("İstanbul'da yeni metro hattı açıldı", yazi(d, R.id.haberDetayBaslik));
		assertEquals("Kadıköy & Sultanbeyli arasındaki hat bugün hizmete girdi.", yazi(d, R.id.haberDetayAciklama));
		assertTrue(yazi(d, R.id.haberDetayMetin).startsWith("Yeni hat 19 istasyondan oluşuyor."));
		assertNotNull(((ImageView) d.findViewById(R.id.haberDetayResim)).getDrawable());
		// Item 101 has galleries and videos, so both icons use their variant ending in 1.
		assertEquals(R.drawable.ikon_galeri1, ikon(d, R.id.ikon_galeri));
		assertEquals(R.drawable.ikon_video1, ikon(d, R.id.ikon_video));
		// A news item keeps the plain header colour.
		assertEquals(R.color.header, shadowOf(d.findViewById(R.id.header).getBackground()).getCreatedFromResId());

		HaberDetayActivity bos = ac(HaberDetayActivity.class, bndl("haberid", 102));
		// Item 102 has neither, so both icons stay plain.
		assertEquals(R.drawable.ikon_galeri, ikon(bos, R.id.ikon_galeri));
		assertEquals(R.drawable.ikon_video, ikon(bos, R.id.ikon_video));
	}

	@Test
	public void sporHaberi_sporBasligiyla() {
		HaberDetayActivity d = ac(HaberDetayActivity.class, bndl("haberid", 501, "spor", true));
		assertEquals("Derbide kazanan çıkmadı", yazi(d, R.id.haberDetayBaslik));
		// Sport items get the sport header colour from headerDegisDetay.
		assertEquals(d.getColor(R.color.headerSpor), ((ColorDrawable) d.findViewById(R.id.header).getBackground()).getColor());
	}

	@Test
	public void yaziBoyu_ikiserBuyurEnAz14() {
		HaberDetayActivity d = ac(HaberDetayActivity.class, bndl("haberid", 101));
		TextView metin = d.findViewById(R.id.haberDetayMetin);
		float dp = d.getResources().getDisplayMetrics().density;
		String[] adimlar = { "arti", "arti", "eksi", "eksi", "eksi" };
		// Each step is 2 from 14. Two arti clicks give 16 and 18, and three eksi clicks give 16,
		// 14 and then 14 again, the floor.
		int[] boylar = { 16, 18, 16, 14, 14 };
		for (int i = 0; i < adimlar.length; i++) {
			d.findViewById(android.R.id.content).findViewWithTag(adimlar[i]).performClick();
			// Sizes are compared in pixels, so each expected value is scaled by the density.
			assertEquals(boylar[i] * dp, metin.getTextSize(), 0.01);
			// The description follows the body at every step.
			assertEquals(boylar[i] * dp, ((TextView) d.findViewById(R.id.haberDetayAciklama)).getTextSize(), 0.01);
		}
	}

	private static String paylas(HaberDetayActivity d) {
		tikla(d, "Paylaş");
		// Sharing goes through a chooser, and the text is read from the intent it wraps.
		Intent secici = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
		return secici.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void paylas_kisaLinkYoksaUzunLink() throws Exception {
		HaberDetayActivity d = ac(HaberDetayActivity.class, bndl("haberid", 103));
		String metin = paylas(d);
		// The shared text is the title, a space and a short link.
		assertTrue(metin, metin.matches("Merkez Bankası faiz kararını açıkladı http://goo\\.gl/\\w+"));

		// the shortener can't be reached: the news item's own link is shared
		try (ServerSocket kapali = new ServerSocket(0)) {
			// Nothing listens on the freed port, so the shortener is refused and getGooGl returns
			// the long link.
			System.setProperty("http.proxyPort", String.valueOf(kapali.getLocalPort()));
		}
		assertEquals("Merkez Bankası faiz kararını açıkladı http://www.news.example/ekonomi/faiz-karari-103", paylas(d));
	}

	@Test
	public void haberinGalerileri_galeriVeAciklama() {
		HaberDetayActivity d = ac(HaberDetayActivity.class, bndl("haberid", 101));
		d.findViewById(R.id.ikon_galeri).performClick();
		HaberGaleriListesiActivity l = sonraki(d, HaberGaleriListesiActivity.class);
		// Item 101 lists two galleries.
		assertEquals("[Metro hattından ilk kareler, Şehirden kar & kış manzaraları]", satirlar(l, R.id.item_baslik).toString());
		satiraTikla(l, 1);
		GaleriActivity g = sonraki(l, GaleriActivity.class);
		assertEquals("Şehirden kar & kış manzaraları", yazi(g, R.id.galeriBasligi));
		// The second gallery has two pictures, and the first caption shows at once.
		assertEquals(2, ((android.widget.Gallery) g.findViewById(R.id.gallery1)).getAdapter().getCount());
		assertEquals("Karla kaplı Galata Kulesi & Haliç", yazi(g, R.id.galeriAciklamaTxt));
	}

	@Test
	public void haberinVideolari_oynatir() {
		HaberDetayActivity d = ac(HaberDetayActivity.class, bndl("haberid", 101));
		d.findViewById(R.id.ikon_video).performClick();
		HaberVideoListesiActivity l = sonraki(d, HaberVideoListesiActivity.class);
		satiraTikla(l, 1);
		VideoActivity v = sonraki(l, VideoActivity.class);
		// The query part of the second video's address reaches VideoView unchanged.
		assertEquals("http://video.news.example/mp4/302.mp4?kalite=hd&dil=tr",
				shadowOf((VideoView) v.findViewById(R.id.videoView)).getVideoURIString());
	}

	@Test
	public void galerisiVideosuYoksa_uyari() {
		HaberDetayActivity d = ac(HaberDetayActivity.class, bndl("haberid", 102));
		d.findViewById(R.id.ikon_galeri).performClick();
		assertEquals("Habere ait galeri bulunmamaktadır!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		d.findViewById(R.id.ikon_video).performClick();
		assertEquals("Habere ait video bulunmamaktadır!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Neither click starts a screen; only the alerts show.
		assertEquals(null, shadowOf(d).getNextStartedActivity());
	}

	@Test
	public void sayfaGosterimleriIzlenir() {
		ac(HaberDetayActivity.class, bndl("haberid", 101));
		ac(HaberDetayActivity.class, bndl("haberid", 501, "spor", true));
		String log = ShadowLog.getLogsForTag("GoogleAnalyticsTracker").toString();
		// One session and one page view per item, with the site part of the path taken from spor.
		assertTrue(log.contains("startNewSession UA-00000000-0"));
		assertTrue(log.contains("trackPageView /Ensonhaber/HaberDetay/?haber=101"));
		assertTrue(log.contains("trackPageView /Kralspor/HaberDetay/?haber=501"));
	}
}
