/*
 * Lists the news categories of one section. onCreate reads katId and spor from the "bndl" bundle,
 * and veriyiListele starts newsDownloadTask behind a progress dialog. In the background
 * veriyiGetir parses all category lists and keeps the one at index katId in kat; onPostExecute
 * then calls veriyiYaz to bind it. Choosing a row opens HaberListesiActivity for that category
 * with anasayfami false, so that screen fetches by category id rather than by home-page index.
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

public class KategoriListActivity extends BaseListActivity {

	/**
	 * Holds every section's parsed category list; only the entry at index katId is shown.
	 */
	private List<List<Kategori>> katList = null;
	private List<Kategori> kat = null;
	private boolean spor;
	private int katId;
	private TextView baslik;
	private ProgressDialog myProgressDialog = null;

	private newsDownloadTask t;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kategoriler);

		baslik = (TextView) findViewById(R.id.baslik);
		baslik.setText("Kategoriler");

		Bundle b = getIntent().getBundleExtra("bndl");
		katId = b.getInt("katId");
		spor = b.getBoolean("spor");

		veriyiListele();

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		Bundle b = new Bundle();
		// Category ids arrive as strings and are parsed here, so a non-numeric id throws
		// NumberFormatException on the click.
		b.putInt("katId", Integer.parseInt(kat.get(position).getId()));
		b.putBoolean("anasayfami", false);
		b.putString("katAdi", kat.get(position).getBaslik());
		b.putBoolean("spor", spor);

		Intent i = new Intent(this, HaberListesiActivity.class);
		i.putExtra("bndl", b);
		startActivity(i);

	}

	public void veriyiListele() {

		t = new newsDownloadTask();

		myProgressDialog = ProgressDialog.show(this, "", "Yükleniyor...", true);

		t.execute();

	}

	/**
	 * Runs on the background thread. get throws IndexOutOfBoundsException when katId is past the
	 * end of katList. A failed fetch leaves kat null.
	 */
	public void veriyiGetir(int katId) {
		Parser p = new Parser();
		katList = p.ParseKategoriList();
		if (katList != null)
			kat = katList.get(katId);

	}

	public void veriyiYaz() {
		// An empty but non-null list still binds an adapter and records a page view.
		if (kat != null) {
			KategoriAdapter adapter = new KategoriAdapter(this, kat);
			setListAdapter(adapter);
			
			// The page-view path is chosen by spor, giving sports and general categories separate
			// counts.
			if(spor){
				Ensonhaber.tracker.trackPageView("/Kralspor/kategoriler");
			} else {
				Ensonhaber.tracker.trackPageView("/Ensonhaber/kategoriler");				
			}
			
			Ensonhaber.tracker.dispatch();

		}

		// the dialog goes also when nothing was fetched
		if (myProgressDialog.isShowing())
			myProgressDialog.dismiss();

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

	public class newsDownloadTask extends AsyncTask<Void, Void, Void> {

		public newsDownloadTask() {

		}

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

}
