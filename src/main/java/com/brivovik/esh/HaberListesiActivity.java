/*
 * Shows the news items of one category. onCreate reads the category id, its name and the
 * anasayfami and spor flags from the "bndl" bundle. veriyiListele then shows a progress dialog and
 * starts newsDownloadTask. The task runs veriyiGetir on a background thread to fill haberler, and
 * onPostExecute calls veriyiYaz on the UI thread to bind the adapter, record a page view and close
 * the dialog. Tapping a row opens HaberDetayActivity with that item's id and the spor flag.
 */
package com.brivovik.esh;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovik.esh.adapters.HaberListeAdapter;
import com.brivovik.esh.models.HaberFeed;
import com.brivovik.esh.parsers.Parser;
import com.brivovik.esh.utils.SomeUtils;

import java.util.List;

public class HaberListesiActivity extends BaseListActivity {

	/**
	 * Filled by veriyiGetir off the UI thread and read by veriyiYaz and onListItemClick once the
	 * task ends; it stays null when the fetch fails.
	 */
	private List<HaberFeed> haberler;
	private boolean anasayfami;
	private int katId;
	private boolean spor;
	private String katAdi;
	private TextView butonYazi;
	private ProgressDialog myProgressDialog = null;

	private newsDownloadTask t;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.haber_liste);

		butonYazi = (TextView) this.findViewById(R.id.butonYazi);
		Bundle b = getIntent().getBundleExtra("bndl");
		anasayfami = b.getBoolean("anasayfami");
		katId = b.getInt("katId");
		katAdi = b.getString("katAdi");
		spor = b.getBoolean("spor");
		butonYazi.setText(katAdi);

		veriyiListele();

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		Bundle b = new Bundle();
		// position indexes haberler, the same list the adapter was built from, so the tapped row
		// and the item match.
		b.putInt("haberid", haberler.get(position).getId());
		b.putBoolean("spor", spor);
		Intent i = new Intent(this, HaberDetayActivity.class);
		i.putExtra("bndl", b);
		startActivity(i);

	}

	public void veriyiListele() {

		t = new newsDownloadTask();

		myProgressDialog = ProgressDialog.show(this, "", "Y\u0178kleniyor...", true);

		t.execute();

	}

	/**
	 * When anasayfami is true, katId is an index into the lists ParseAnasayfa returns, not a
	 * category id: katId 2 picks the third list. Any exception, including an index past the end,
	 * goes to SomeUtils.hataVer and leaves haberler unassigned.
	 */
	public void veriyiGetir(int katId) {
		try {
			Parser p = new Parser();
			if (anasayfami) {
				List<List<HaberFeed>> anaList = p.ParseAnasayfa(spor);
				haberler = anaList.get(katId);
			} else {
				haberler = p.parseHaberList(katId, 1, spor);

			}
		} catch (Exception e) {
			SomeUtils.hataVer(this);
		}

	}

	public void veriyiYaz() {

		if (haberler != null) {

			HaberListeAdapter adapter = new HaberListeAdapter(this, haberler);
			setListAdapter(adapter);
			
			// The path prefix depends on spor, so sports and general lists are counted apart, each
			// tagged with katId.
			if(!spor){
				Ensonhaber.tracker.trackPageView("/Ensonhaber/HaberListesi/?kategori="+katId);
			} else {
				Ensonhaber.tracker.trackPageView("/Kralspor/HaberListesi/?kategori="+katId);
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

	public void ustButonTiklandi(View v) {
		Intent i = new Intent(this, KategoriListActivity.class);
		Bundle b = new Bundle();
		// The category screen opens with katId 0 for general news and 2 for sports, and
		// KategoriListActivity uses that value as an index into the category lists it parses.
		if (!spor) {
			b.putInt("katId", 0);

		} else {
			b.putInt("katId", 2);

		}
		b.putBoolean("spor", spor);
		i.putExtra("bndl", b);
		startActivity(i);
	}

	public class newsDownloadTask extends AsyncTask<Void, Void, Void> {

		public newsDownloadTask() {
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Passes the field; inside veriyiGetir the parameter of the same name shadows it.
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
