/*
 * veriyiListele shows a progress dialog and runs newsDownloadTask. Its doInBackground calls
 * veriyiGetir to fill katList from ParseVideoKategoriList, and onPostExecute calls veriyiYaz on
 * the UI thread to bind the list and close the dialog. The same katList backs onListItemClick, so
 * each row position maps straight to a category.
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

/**
 * Lists video categories and opens VideoListesiActivity for the chosen one.
 */
public class VideoKategoriListActivity extends BaseListActivity {

	/**
	 * Written on the background thread and read on the UI thread only after onPostExecute; until
	 * then the list has no rows to tap.
	 */
	private List<Kategori> katList = null;
	private TextView baslik;
	private ProgressDialog myProgressDialog = null;

	private newsDownloadTask t;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kategoriler);

		baslik = (TextView) findViewById(R.id.baslik);
		baslik.setText("Video Kategorileri");

		veriyiListele();

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Bundle b = new Bundle();
		// getId returns a string that is parsed to an int, so a non-numeric id throws
		// NumberFormatException here.
		b.putInt("katId", Integer.parseInt(katList.get(position).getId()));
		// Unlike the news category screen, no spor flag is passed on.
		b.putString("katAdi", katList.get(position).getBaslik());

		Intent i = new Intent(this, VideoListesiActivity.class);
		i.putExtra("bndl", b);
		startActivity(i);
	}

	public void veriyiListele() {

		t = new newsDownloadTask();

		myProgressDialog = ProgressDialog.show(this, "", "Yükleniyor...", true);

		t.execute();

	}

	public void veriyiGetir() {
		Parser p = new Parser();
		katList = p.ParseVideoKategoriList();
	}

	public void veriyiYaz() {
		// Unlike the other list screens, no page view is recorded here.
		if (katList != null) {
			KategoriAdapter adapter = new KategoriAdapter(this, katList);
			setListAdapter(adapter);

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

			veriyiGetir();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			veriyiYaz();
			super.onPostExecute(result);
		}

	}

}
