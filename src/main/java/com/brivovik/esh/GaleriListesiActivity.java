/*
 * Lists the galleries of one category and opens the tapped one in YeniGaleriActivity, with a
 * bottom menu and a top button that move to other sections. onCreate reads spor, katId and katAdi
 * from "bndl", then veriyiListele shows a progress dialog and starts newsDownloadTask. The task's
 * worker calls parseGaleriler(katId, 1) into galeriler, and onPostExecute calls veriyiYaz on the
 * UI thread to set the adapter, log the category page and dismiss the dialog.
 */
package com.brivovik.esh;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovik.esh.adapters.GaleriListeAdapter;
import com.brivovik.esh.models.Galeri;
import com.brivovik.esh.parsers.Parser;

import java.util.List;

public class GaleriListesiActivity extends BaseListActivity {
	private newsDownloadTask t;
	private List<Galeri> galeriler;
	private int katId;
	private boolean spor;

	// UI elemanlari
	private ImageView icon_galeri;
	private TextView butonYazi;

	private ProgressDialog myProgressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.galeri_liste);

		// UI Elemanlari
		icon_galeri = (ImageView) findViewById(R.id.icon_galeri);
		icon_galeri.setImageResource(R.drawable.galeri_);

		butonYazi = (TextView) findViewById(R.id.butonYazi);

		Bundle b = getIntent().getBundleExtra("bndl");

		spor = b.getBoolean("spor");
		// Bundle.getInt yields 0 when katId is absent, as with menu item 3 below, which sends only
		// spor and katAdi; the catch also falls back to 0.
		try {
			katId = b.getInt("katId");
		} catch (Exception e) {
			katId = 0;
		}
		butonYazi.setText(b.getString("katAdi"));

		veriyiListele();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Bundle b = new Bundle();
		// The gallery's getYol value is passed on as galeriId.
		b.putString("galeriId", galeriler.get(position).getYol());
		b.putString("galeriBaslik", galeriler.get(position).getBaslik());

		Intent i = new Intent(this, YeniGaleriActivity.class);
		i.putExtra("bndl", b);
		startActivity(i);
	}

	public void altMenuTiklandi(View v) {
		// Menu views carry numeric string tags: 1 and 2 open MainActivity with spor false or true,
		// 3 reopens this screen titled Galeriler with katId 0, and 4 opens VideoListesiActivity.
		// Any other number does nothing, and a non-numeric tag throws NumberFormatException.
		int t = Integer.parseInt((String) v.getTag());
		switch (t) {
		case 1:
			Bundle b = new Bundle();
			b.putBoolean("spor", false);
			Intent i = new Intent(this, MainActivity.class);
			i.putExtra("bndl", b);
			startActivity(i);
			break;
		case 2:
			b = new Bundle();
			b.putBoolean("spor", true);
			i = new Intent(this, MainActivity.class);
			i.putExtra("bndl", b);
			startActivity(i);
			break;
		case 3:
			i = new Intent(this, GaleriListesiActivity.class);
			b = new Bundle();
			b.putBoolean("spor", spor);
			b.putString("katAdi", "Galeriler");
			i.putExtra("bndl", b);
			startActivity(i);
			break;
		case 4:
			i = new Intent(this, VideoListesiActivity.class);
			b = new Bundle();
			b.putString("katAdi", "Videolar");
			i.putExtra("bndl", b);
			startActivity(i);
			break;
		}
	}

	public class newsDownloadTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			veriyiGetir(katId);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			veriyiYaz();
			super.onPostExecute(result);
		}
	}

	public void veriyiListele() {
		t = new newsDownloadTask();
		myProgressDialog = ProgressDialog.show(this, "", "Yükleniyor...", true);
		t.execute();
	}

	public void veriyiGetir(int katId) {
		Parser p = new Parser();
		// galeriler stays null when the parser returns null, and veriyiYaz then sets no adapter.
		galeriler = p.parseGaleriler(katId, 1);
	}

	public void veriyiYaz() {
		if (galeriler != null) {
			GaleriListeAdapter adapter = new GaleriListeAdapter(this, galeriler);
			setListAdapter(adapter);
			Ensonhaber.tracker.trackPageView("/GaleriListesi/?kategori=" + katId);
			Ensonhaber.tracker.dispatch();
		}
		// the dialog goes also when nothing was fetched
		if (myProgressDialog.isShowing()) {
			myProgressDialog.dismiss();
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

	public void ustButonTiklandi(View v) {
		Intent i = new Intent(this, GaleriKategoriListActivity.class);
		Bundle b = new Bundle();
		// The current spor flag is passed on so that the category screen logs the same section.
		b.putBoolean("spor", spor);
		i.putExtra("bndl", b);
		startActivity(i);
	}

}
