/*
 * Checks the swipeable gallery, the image loader's cache and tag rules, and video playback. Each
 * check runs on screens opened from the list screens.
 */
package com.brivovik.esh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import com.brivovik.esh.loaders.ImageLoader;
import com.brivovik.esh.views.RealViewSwitcher;

import org.junit.Test;

public class GaleriVideoTest extends Ortam {

	private static void kaydir(View v, float basX, float sonX) {
		long t = SystemClock.uptimeMillis();
		int[] olaylar = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		// Sends down, one move halfway and up, 50 ms apart at y 100. Going from 250 to 50 gives dx
		// -200, a swipe to the next screen.
		float[] xler = { basX, (basX + sonX) / 2, sonX };
		for (int i = 0; i < 3; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, olaylar[i], xler[i], 100, 0));
	}

	@Test
	public void galeriListesi_kaydirmaliGaleri() {
		GaleriListesiActivity l = ac(GaleriListesiActivity.class, bndl("spor", false, "katAdi", "Galeriler"));
		assertEquals(5, l.getListAdapter().getCount());
		satiraTikla(l, 0);
		YeniGaleriActivity g = sonraki(l, YeniGaleriActivity.class);
		RealViewSwitcher s = g.findViewById(R.id.gallery1);
		assertEquals("Metro hattından ilk kareler", yazi(g, R.id.galeriBasligi));
		assertEquals(3, s.getChildCount());
		assertTrue(s.getWidth() > 0);
		// Child 1 starts one width to the right, as onLayout places it.
		assertEquals(s.getWidth(), s.getChildAt(1).getLeft());
		assertEquals(s.getHeight(), s.getChildAt(1).getHeight());
		assertEquals("Açılış töreninden bir kare", yazi(g, R.id.galeriAciklamaTxt));
		// From screen 0, a leftward swipe shows screen 1 and its caption.
		kaydir(s, 250, 50);
		assertEquals("İlk yolcular istasyonda", yazi(g, R.id.galeriAciklamaTxt));
		assertEquals(s.getWidth(), s.getScrollX());
		kaydir(s, 50, 250);
		// The second backward swipe starts on screen 0 and stays there, with scrollX 0.
		kaydir(s, 50, 250);
		assertEquals("Açılış töreninden bir kare", yazi(g, R.id.galeriAciklamaTxt));
		assertEquals(0, s.getScrollX());
		kaydir(s, 250, 50);
		kaydir(s, 250, 50);
		// Three forward swipes from screen 0 stop at the last of three screens.
		kaydir(s, 250, 50);
		assertEquals("Vagonların içi", yazi(g, R.id.galeriAciklamaTxt));
		assertEquals(2 * s.getWidth(), s.getScrollX());

		// a gallery with no photos opens empty
		satiraTikla(l, 4);
		assertEquals(0, ((RealViewSwitcher) sonraki(l, YeniGaleriActivity.class).findViewById(R.id.gallery1)).getChildCount());
	}

	@Test
	public void resimlerTembelYuklenir_etiketiDegisenGormez() throws Exception {
		GaleriListesiActivity a = ac(GaleriListesiActivity.class, bndl("spor", false, "katAdi", "Galeriler"));
		ListView l = a.getListView();
		// A fresh row for position 1, built without a recycled view, gets its thumbnail in the
		// background.
		ImageView satir = l.getAdapter().getView(1, null, l).findViewById(R.id.item_resim);
		bekle(() -> satir.getDrawable() != null);

		ImageLoader y = ImageLoader.getLoader(a);
		String u = "http://img.news.example/haber/108.jpg", u2 = "http://img.news.example/haber/107.jpg";
		ImageView hazir = new ImageView(a), yeniden = new ImageView(a), bos = new ImageView(a);
		hazir.setTag(u2);
		yeniden.setTag(u2);
		y.DisplayImage(u2, a, hazir);
		bekle(() -> hazir.getDrawable() != null);
		y.DisplayImage(u2, a, yeniden);
		assertNotNull(yeniden.getDrawable()); // kept: set at once
		y.clearCache();
		yeniden.setImageDrawable(null);
		// After clearCache, the same call queues a new download, so the view is still empty right
		// after it.
		y.DisplayImage(u2, a, yeniden);
		assertNull(yeniden.getDrawable());
		y.DisplayImage(null, a, bos);
		// A null url returns before anything is queued.
		assertNull(bos.getDrawable());

		ImageView tasinan = new ImageView(a), kalan = new ImageView(a);
		tasinan.setTag(u);
		kalan.setTag(u);
		y.DisplayImage(u, a, tasinan);
		y.DisplayImage(u, a, kalan);
		// tasinan's tag moves on while both downloads of u run, as when a list row is reused.
		tasinan.setTag(u2);
		bekle(() -> kalan.getDrawable() != null);
		Thread.sleep(200);
		// The pause and the looper idle let tasinan's UI step run; it finds the tag changed and
		// sets nothing.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(tasinan.getDrawable());
	}

	@Test
	public void videoListesi_mp4Oynatir() {
		VideoListesiActivity l = ac(VideoListesiActivity.class, bndl("katAdi", "Videolar"));
		assertEquals("[Metro hattının açılışı, Yeni istasyonlar & peronlar, Derbinin geniş özeti, Ankara'daki depremin ardından]",
				satirlar(l, R.id.item_baslik).toString());
		// Row 3 is the fourth video, and its mp4 address reaches VideoView unchanged.
		satiraTikla(l, 3);
		VideoActivity v = sonraki(l, VideoActivity.class);
		assertEquals("http://video.news.example/mp4/304.mp4",
				shadowOf((VideoView) v.findViewById(R.id.videoView)).getVideoURIString());
	}
}
