/*
 * Tests the comment screens against Ortam's local site: listing a news item's comments, the dialog
 * for an item with none, and posting through the write screen, both accepted and refused. Posted
 * comments stay in the site's memory, so each posting test uses a news id of its own and then
 * reads it back.
 */
package com.brivovik.esh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class YorumTest extends Ortam {

	/**
	 * Reaches the comment list through a news detail screen, as a user does, via its Yorumlar
	 * button.
	 */
	private static YorumListesiActivity yorumlar(int haberId) {
		HaberDetayActivity d = ac(HaberDetayActivity.class, bndl("haberid", haberId));
		tikla(d, "Yorumlar");
		return sonraki(d, YorumListesiActivity.class);
	}

	@Test
	public void yorumlarListelenir_cevapIceriden() {
		YorumListesiActivity y = yorumlar(101);
		assertEquals("[Mehmet, Ayşe, Can]", satirlar(y, R.id.item_baslik).toString());
		assertEquals("[Çok güzel bir haber, hayırlı olsun., Katılıyorum, yolculuk çok kısalacak., İstasyonlarda asansör & yürüyen merdiven yetersiz.]",
				satirlar(y, R.id.item_aciklama).toString());
		assertEquals("[16.12.2026 09:45, 16.12.2026 09:52, 16.12.2026 10:10]", satirlar(y, R.id.item_tarih).toString());
		assertEquals("[12, 4, 2]", satirlar(y, R.id.begenenSayisi).toString());
		assertEquals("[1, 0, 3]", satirlar(y, R.id.begenmeyenSayisi).toString());
		ListView l = y.getListView();
		// getDimension gives pixels as a float; the cast drops any fraction, matching the whole
		// pixels that getPaddingLeft returns.
		int pad = (int) y.getResources().getDimension(R.dimen.yorumPadding);
		int cevap = (int) y.getResources().getDimension(R.dimen.yorumPaddingCevap);
		assertEquals(pad, l.getAdapter().getView(0, null, l).getPaddingLeft());
		// The second comment is expected to be a reply and to be indented by the reply padding.
		assertEquals(cevap, l.getAdapter().getView(1, null, l).getPaddingLeft());
		// a reply's row, recycled for a comment, loses the indent
		assertEquals(pad, l.getAdapter().getView(0, l.getAdapter().getView(1, null, l), l).getPaddingLeft());
	}

	@Test
	public void yorumYoksa_pencereVeGeriDon() {
		YorumListesiActivity y = yorumlar(102);
		AlertDialog pencere = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Bu habere yorum yap\u0130lmam\u0130\u00df!", shadowOf(pencere).getMessage().toString());
		// The dialog's button click reaches its handler through the main looper, so the looper
		// must idle before isFinishing turns true.
		pencere.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(y.isFinishing());
	}

	private static YorumYazActivity yorumYaz(int haberId, String ad, String yorum) {
		YorumListesiActivity y = yorumlar(haberId);
		tikla(y, "Yorum Yaz");
		YorumYazActivity w = sonraki(y, YorumYazActivity.class);
		((TextView) w.findViewById(R.id.yorumcuAdi)).setText(ad);
		((TextView) w.findViewById(R.id.yorumcuYorum)).setText(yorum);
		tikla(w, "Gönder");
		return w;
	}

	@Test
	public void yorumGonderilir_listedeGorunur() {
		// 104 is fresh: after posting, its list holds exactly the new comment.
		YorumYazActivity w = yorumYaz(104, "Deniz", "Sis her kış sorun oluyor.");
		assertEquals("Yorumunuz gšnderildi!", ShadowToast.getTextOfLatestToast());
		assertTrue(w.isFinishing());
		YorumListesiActivity y = yorumlar(104);
		assertEquals("[Deniz]", satirlar(y, R.id.item_baslik).toString());
		assertEquals("[Sis her kış sorun oluyor.]", satirlar(y, R.id.item_aciklama).toString());
	}

	@Test
	public void eksikAlanVeReddedilenYorum_mesaj() {
		// An empty name is stopped by the screen itself, which stays open.
		YorumYazActivity w = yorumYaz(107, "", "Yorum");
		assertEquals("LŸtfen tŸm alanlarİ doldurunuz!", ShadowToast.getTextOfLatestToast());
		assertFalse(w.isFinishing());
		// A single space is expected to pass the screen's own check and reach the site. The site's
		// yorumEkle trims it to nothing and answers 400, which gives the failure toast.
		w = yorumYaz(107, " ", "Yorum");
		assertEquals("Yorumunuz gšnderilemedi!", ShadowToast.getTextOfLatestToast());
		assertFalse(w.isFinishing());
		// Neither attempt was stored, so 107 still shows the no-comments dialog.
		yorumlar(107);
		assertEquals("Bu habere yorum yap\u0130lmam\u0130\u00df!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
