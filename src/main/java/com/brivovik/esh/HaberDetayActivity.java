/*
 * Shows one news item (date, category, title, HTML summary and body, and a picture) with buttons
 * to share it, resize the text, open the comments and open the item's galleries or videos.
 * onCreate reads haberid and spor, shows a progress dialog and runs PrepareNewsTask. That task's
 * worker parses the item and downloads its picture, and its onPostExecute fills the views. h stays
 * null until the task ends, or stays null when parsing fails, so the share, gallery and video
 * handlers check it first. Galleries and videos reach their list screens through Ensonhaber's
 * static setters rather than through the intent.
 */
package com.brivovik.esh;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovik.esh.models.Haber;
import com.brivovik.esh.parsers.Parser;
import com.brivovik.esh.utils.ImageUtil;
import com.brivovik.esh.utils.SomeUtils;

import java.net.URL;

public class HaberDetayActivity extends BaseActivity {
	private int haberId;
	private boolean spor;
	private Haber h;
	private Bitmap resimBitmap;

	private Intent shareIntent;
	private ProgressDialog myProgressDialog = null;

	private TextView tarih;
	private TextView katAdi;
	private TextView baslik;
	private TextView aciklama;
	private TextView metin;

	private ImageView resim;
	private ImageView galeriIkon;
	private ImageView videoIkon;

	/**
	 * Text size in dp for the body and the summary; it starts at 14 and moves in steps of 2
	 * through zoomDinle.
	 */
	private int textSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.haber_detay);

		// UI Elemanlari
		tarih = (TextView) findViewById(R.id.haberDetayTarih);
		katAdi = (TextView) findViewById(R.id.haberDetayKatAdi);
		baslik = (TextView) findViewById(R.id.haberDetayBaslik);
		aciklama = (TextView) findViewById(R.id.haberDetayAciklama);
		metin = (TextView) findViewById(R.id.haberDetayMetin);
		resim = (ImageView) findViewById(R.id.haberDetayResim);
		galeriIkon = (ImageView) findViewById(R.id.ikon_galeri);
		videoIkon = (ImageView) findViewById(R.id.ikon_video);

		textSize = 14; // baslangic text size=14dp

		// verilerin alinmasi
		Bundle b = getIntent().getBundleExtra("bndl");
		haberId = b.getInt("haberid");
		spor = b.getBoolean("spor");

		// The header is changed only for the sport section.
		if (spor) {
			SomeUtils.headerDegisDetay(spor, this);
		}
		// paylasTiklandi reuses myProgressDialog, so onDestroy dismisses whichever dialog was
		// shown last.
		myProgressDialog = ProgressDialog.show(this, "", "Yükleniyor...", true);
		new PrepareNewsTask().execute();
	}

	public class PrepareNewsTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			haberiGetir();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			haberiYaz();
		}
	}

	public void haberiGetir() {
		Parser p = new Parser();
		// When parsing yields null, h.getResimYolu throws below and the catch leaves resimBitmap
		// null.
		h = p.parseHaber(haberId, spor);
		// the picture is fetched here too, off the UI thread
		try {
			resimBitmap = ImageUtil.getImageBitmap(new URL(h.getResimYolu()));
		} catch (Exception e) {
			// resimsiz ya da hatali resimli haber resimsiz gosterilir
		}
	}

	public void haberiYaz() {
		// Any exception, such as a null h, skips the remaining fields. Fields already set stay as
		// they are.
		try {
			tarih.setText(h.getTarih());
			katAdi.setText(h.getKategori());
			baslik.setText(h.getBaslik());
			aciklama.setText(Html.fromHtml(h.getAciklama()));
			metin.setText(Html.fromHtml(h.getIcerik()));
			// A null resimBitmap, from a missing or failed picture, leaves the image view empty.
			resim.setImageBitmap(resimBitmap);

			// The icons change only when the item has galleries or videos.
			if (h.getGaleriler() != null)
				galeriIkon.setImageResource(R.drawable.ikon_galeri1);
			if (h.getVideolar() != null)
				videoIkon.setImageResource(R.drawable.ikon_video1);
			if (!spor)
				Ensonhaber.tracker.trackPageView("/Ensonhaber/HaberDetay/?haber="
						+ haberId);
			else
				Ensonhaber.tracker.trackPageView("/Kralspor/HaberDetay/?haber=" + haberId);
			Ensonhaber.tracker.dispatch();

		} catch (Exception e) {
			// eksik ya da hatali haber verisi yoksayilir
		} finally {
			// Dismissal is in finally, so the dialog goes even when filling the views throws; an
			// error from dismiss itself is ignored.
			if (myProgressDialog.isShowing()) {
				try {
					myProgressDialog.dismiss();
				} catch (Exception e1) {
				}
            }
		}
	}

	@Override
	protected void onDestroy() {
		// a task that ends after the screen closed finds its dialog already gone
		myProgressDialog.dismiss();
		super.onDestroy();
	}

	public void geriDonTiklandi(View v) {
		finish();
	}

	public void paylasTiklandi(View v) {
		// nothing to share while the news item has not loaded
		if (h == null)
			return;
		// Each tap builds a fresh share intent on a worker thread.
		myProgressDialog = ProgressDialog.show(this, "",
				"Haber Hazırlanıyor...", true);
		new PrepareShareTask().execute();
	}

	public void yorumTiklandi(View v) {
		Intent i = new Intent(this, YorumListesiActivity.class);
		Bundle b = new Bundle();
		// The comments screen receives only the news id, under the key haberId.
		b.putInt("haberId", haberId);
		i.putExtra("bndl", b);
		startActivity(i);
	}

	public void galeriTiklandi(View v) {
		// Until PrepareNewsTask has loaded h, or when loading failed, there is no gallery.
		if (h == null || h.getGaleriler() == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Habere ait galeri bulunmamaktadır!")
					.setCancelable(true);
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			// The list goes through Ensonhaber's static slot, which HaberGaleriListesiActivity
			// reads in onCreate.
			Ensonhaber.setHaberinGalerileri(h.getGaleriler());
			Intent i = new Intent(this, HaberGaleriListesiActivity.class);
			startActivity(i);
		}
	}

	public void videoTiklandi(View v) {
		if (h == null || h.getVideolar() == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Habere ait video bulunmamaktadır!")
					.setCancelable(true);
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			Ensonhaber.setHaberinVideolari(h.getVideolar());
			Intent i = new Intent(this, HaberVideoListesiActivity.class);
			startActivity(i);
		}
	}

	/**
	 * Tag "arti" grows the text by 2 dp with no upper limit. Any other tag shrinks it by 2 only
	 * from 16 up, so 16 becomes 14 but 14 stays 14.
	 */
	public void zoomDinle(View v) {
		if (v.getTag().toString().compareTo("arti") == 0)
			textSize += 2;
		else if (textSize >= 16)
			textSize -= 2;

		metin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		aciklama.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
	}

	public class PrepareShareTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// The intent is built off the UI thread, so getGooGl runs on the worker. h is loaded,
			// as paylasTiklandi checks.
			shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Ensonhaber.com - "
					+ h.getBaslik());
			shareIntent.putExtra(Intent.EXTRA_TEXT, h.getBaslik() + " "
					+ SomeUtils.getGooGl(h.getUrl()));
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The chooser starts on the UI thread once the worker has filled shareIntent.
			startActivity(Intent.createChooser(shareIntent, "Haberi Paylaş"));
			if (myProgressDialog.isShowing())
				myProgressDialog.dismiss();
		}
	}
}
