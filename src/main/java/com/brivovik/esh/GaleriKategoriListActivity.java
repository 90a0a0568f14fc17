/*
 * Lists the gallery categories and opens the gallery list for the one tapped. onCreate sets the
 * title and reads spor, then veriyiListele shows a progress dialog and runs newsDownloadTask. The
 * task's worker fills katList through veriyiGetir, and its onPostExecute calls veriyiYaz on the UI
 * thread to set the adapter, log a page view and dismiss the dialog.
 */
package com.brivovik.esh;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovik.esh.adapters.KategoriAdapter;
import com.brivovik.esh.models.Kategori;
import com.brivovik.esh.parsers.Parser;

import java.util.List;

public class GaleriKategoriListActivity extends BaseListActivity {
	private TextView baslik;
	private newsDownloadTask t;
	private boolean spor;
	private ProgressDialog myProgressDialog = null;
	private List<Kategori> katList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kategoriler);

		baslik = (TextView) findViewById(R.id.baslik);
		baslik.setText("Galeri Kategorileri");

		// spor only decides which page-view path veriyiYaz tracks.
		spor = getIntent().getBundleExtra("bndl").getBoolean("spor");

		veriyiListele();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Bundle b = new Bundle();
		// Category ids arrive as strings and are parsed here, so a non-numeric id throws
		// NumberFormatException. katAdi becomes the text of the next screen's butonYazi.
		b.putInt("katId", Integer.parseInt(katList.get(position).getId()));
		b.putString("katAdi", katList.get(position).getBaslik());

		Intent i = new Intent(this, GaleriListesiActivity.class);
		i.putExtra("bndl", b);
		startActivity(i);
	}

	public class newsDownloadTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			veriyiGetir();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// veriyiYaz runs on the UI thread, after the worker has either set katList or left it
			// null.
			veriyiYaz();
			super.onPostExecute(result);
		}
	}

	/**
	 * The dialog is shown before execute, so onPostExecute finds myProgressDialog already set.
	 */
	public void veriyiListele() {
		t = new newsDownloadTask();
		myProgressDialog = ProgressDialog.show(this, "", "Yükleniyor...", true);
		t.execute();
	}

	public void veriyiGetir() {
		Parser p = new Parser();
		// Element 1 of the parser's result is the gallery categories. A failed fetch leaves katList
		// null.
		List<List<Kategori>> tumu = p.ParseKategoriList();
		if (tumu != null)
			katList = tumu.get(1);
	}

	public void veriyiYaz() {
		// When the fetch yields null, no adapter is set, but the progress dialog is dismissed.
		if (katList != null) {
			KategoriAdapter adapter = new KategoriAdapter(this, katList);
			setListAdapter(adapter);
			// With spor true the kralspor path is logged; otherwise the ensonhaber path is logged.
			if (spor)
				Ensonhaber.tracker.trackPageView("/GaleriKategoriListesi/kralspor");
			else
				Ensonhaber.tracker.trackPageView("/GaleriKategoriListesi/ensonhaber");
			Ensonhaber.tracker.dispatch();
		}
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
}
