/*
 * Drives the home page and the screens it opens under Robolectric. It checks titles, the weather
 * text and the extras each click sends, and what happens when the site cannot be reached. Each
 * test opens a screen and clicks a row, button or tag. It then checks the next started intent or
 * the screen built from it.
 */
package com.brivovik.esh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class AnasayfaTest extends Ortam {

	@Test
	public void uygulamaAcilinca_sonDakikaVeHavaDurumu() {
		Ensonhaber app = (Ensonhaber) RuntimeEnvironment.getApplication();
		// The application must have set up the tracker before the home page tracks a view.
		assertNotNull(Ensonhaber.tracker);
		Intent i = app.getPackageManager().getLaunchIntentForPackage("com.brivovik.esh");
		assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
		MainActivity a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
		assertEquals(Arrays.asList("Ankara'da deprem korkuttu", "Zirvede iklim anlaşması imzalandı",
				"Borsa & döviz güne rekorla başladı"), satirlar(a, R.id.sonDakikaBaslik));
		// Two spaces separate the cities, as veriyiYaz joins them.
		assertEquals("İstanbul 12°C  Ankara 6°C  İzmir 15°C", yazi(a, R.id.havaDurumu));
	}

	@Test
	public void sporAnasayfasi() {
		MainActivity a = ac(MainActivity.class, bndl("spor", true));
		assertEquals(Arrays.asList("Milli takımın kadrosu açıklandı", "Ligde haftanın programı belli oldu"),
				satirlar(a, R.id.sonDakikaBaslik));
	}

	@Test
	public void sonDakikaSatiri_haberDetayiniAcar() {
		MainActivity a = ac(MainActivity.class, null);
		// Row 1 is the second breaking news item, so the detail shows its title.
		satiraTikla(a, 1);
		HaberDetayActivity d = sonraki(a, HaberDetayActivity.class);
		assertEquals("Zirvede iklim anlaşması imzalandı", yazi(d, R.id.haberDetayBaslik));
	}

	@Test
	public void bolumDugmesi_bolumunListesiniVeHaberiAcar() {
		MainActivity a = ac(MainActivity.class, bndl("spor", false));
		// Tag "1" is the sub-headlines button, and the list opens titled with the button's text.
		a.findViewById(android.R.id.content).findViewWithTag("1").performClick();
		HaberListesiActivity l = sonraki(a, HaberListesiActivity.class);
		assertEquals("Sürmanşetler", yazi(l, R.id.butonYazi));
		assertEquals(Arrays.asList("Merkez Bankası faiz kararını açıkladı", "Boğaz'da sis nedeniyle gemi trafiği durdu"),
				satirlar(l, R.id.item_baslik));
		satiraTikla(l, 1);
		Bundle b = shadowOf(l).getNextStartedActivity().getBundleExtra("bndl");
		assertEquals(104, b.getInt("haberid"));
	}

	@Test
	public void altMenu_dortGirisAdlariniAcar() {
		Activity[] ekranlar = { ac(MainActivity.class, null),
				ac(GaleriListesiActivity.class, bndl("spor", false, "katAdi", "Galeriler")),
				ac(VideoListesiActivity.class, bndl("katAdi", "Videolar")) };
		Class<?>[] hedefler = { MainActivity.class, MainActivity.class, GaleriListesiActivity.class,
				VideoListesiActivity.class };
		for (Activity e : ekranlar)
			for (int t = 1; t <= 4; t++) {
				// The bottom menu is reached as the grandparent of its gallery icon, the same on
				// all three screens.
				View menu = (View) e.findViewById(R.id.icon_galeri).getParent().getParent();
				menu.findViewWithTag(String.valueOf(t)).performClick();
				// Taking the next started intent also removes it, so each loop turn sees only the
				// click just made.
				Intent i = shadowOf(e).getNextStartedActivity();
				assertEquals(hedefler[t - 1].getName(), i.getComponent().getClassName());
				// Tags 1 and 2 must set spor to false and true, whatever the current screen's
				// site.
				if (t <= 2)
					assertEquals(t == 2, i.getBundleExtra("bndl").getBoolean("spor"));
			}
	}

	@Test
	public void kapananEkran_yuklemePenceresiniBirakir() {
		List<Runnable> bekleyen = new ArrayList<>();
		// Task bodies are collected here instead of run, so the screen can be destroyed while its
		// load is still pending.
		ShadowPausedAsyncTask.overrideExecutor(bekleyen::add);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), HaberListesiActivity.class)
				.putExtra("bndl", bndl("anasayfami", true, "katId", 0, "katAdi", "Manşetler"));
		Robolectric.buildActivity(HaberListesiActivity.class, i).setup().destroy();
		// Destroying the screen has already taken its loading dialog down.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Running the held tasks and idling the main looper lets their finish steps reach the
		// destroyed screen; the test fails if that throws.
		bekleyen.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void siteYokken_bolumListesiHataGosterir() throws Exception {
		String port = System.getProperty("http.proxyPort");
		// Port 0 picks a free port, and closing the socket leaves nothing listening there.
		// Requests sent through the HTTP proxy then fail.
		try (ServerSocket kapali = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(kapali.getLocalPort()));
		}
		try {
			ac(HaberListesiActivity.class, bndl("anasayfami", true, "katId", 0, "katAdi", "Manşetler"));
			assertEquals("Haberler yüklenemedi, lütfen tekrar deneyiniz!", ShadowToast.getTextOfLatestToast());
			// The failed load shows the error toast and still closes the dialog.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			// every screen takes its loading dialog down when nothing came
			Object[][] ekranlar = { { MainActivity.class, null }, { KategoriListActivity.class, bndl("katId", 0) },
					{ YorumListesiActivity.class, bndl("haberId", 101) }, { GaleriActivity.class, bndl("galeriId", "201") },
					{ GaleriListesiActivity.class, bndl("katAdi", "Galeriler") },
					{ GaleriKategoriListActivity.class, bndl("spor", false) },
					{ VideoListesiActivity.class, bndl("katAdi", "Videolar") }, { VideoKategoriListActivity.class, null } };
			// Each screen is opened with the extras it needs; the class name in the message tells
			// which one left its dialog up.
			for (Object[] e : ekranlar) {
				ac(((Class<?>) e[0]).asSubclass(Activity.class), (Bundle) e[1]);
				assertFalse(e[0].toString(), ShadowDialog.getLatestDialog().isShowing());
			}
			HaberDetayActivity d = ac(HaberDetayActivity.class, bndl("haberid", 101));
			// With no item loaded, the detail screen keeps an empty title.
			assertTrue(yazi(d, R.id.haberDetayBaslik).isEmpty());
			// no news: no gallery, no video, nothing to share
			d.findViewById(R.id.ikon_galeri).performClick();
			assertEquals("Habere ait galeri bulunmamaktadır!",
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			d.findViewById(R.id.ikon_video).performClick();
			tikla(d, "Paylaş");
			assertNull(shadowOf(d).getNextStartedActivity());
		} finally {
			// The proxy port is put back even when an assertion fails, so later tests reach the
			// site again.
			System.setProperty("http.proxyPort", port);
		}
	}
}
