/*
 * Loads and shows one home page. onCreate reads the spor flag and calls veriyiListele, which opens
 * a loading dialog and starts newsDownloadTask. The task's background step, veriyiGetir, fills
 * anasayfa and durumlar through Parser. Its finish step, veriyiYaz, runs on the UI thread, fills
 * the weather line and the list, and closes the dialog. Most clicks pass spor on in a "bndl"
 * bundle, so the next screen stays on the same site.
 */
package com.brivovik.esh;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovik.esh.adapters.SonDakikaAdapter;
import com.brivovik.esh.models.HaberFeed;
import com.brivovik.esh.models.HavaDurumu;
import com.brivovik.esh.parsers.Parser;

import java.util.List;

/**
 * Home page of the news site, or of the sport site when "bndl" holds spor true: the breaking news,
 * a button for each of the other two sections, the weather and the bottom menu.
 */
public class MainActivity extends BaseListActivity {

	/**
	 * Sections in the order Parser.ParseAnasayfa returns them. It is null until the task finishes,
	 * or when nothing came; once set, index 2 must exist, because the list and its clicks read it.
	 */
	private List<List<HaberFeed>> anasayfa;
	private List<HavaDurumu> durumlar;
	private boolean spor;
	private TextView havaDurumu;
	private ProgressDialog myProgressDialog = null;

	private newsDownloadTask t;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anasayfa);

		havaDurumu = (TextView) findViewById(R.id.havaDurumu);

		// The launcher sends no bundle: then this is the news home page.
		Bundle b = getIntent().getBundleExtra("bndl");
		spor = b != null && b.getBoolean("spor");

		veriyiListele();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		Bundle b = new Bundle();
		// The list shows the third section, the breaking news.
		b.putInt("haberid", anasayfa.get(2).get(position).getId());
		b.putBoolean("spor", spor);
		Intent i = new Intent(this, HaberDetayActivity.class);
		i.putExtra("bndl", b);
		startActivity(i);
	}

	/**
	 * The tag is the section's position in ParseAnasayfa's list: 0 headlines, 1 sub-headlines.
	 */
	public void bolumTiklandi(View v) {
		Bundle b = new Bundle();
		b.putBoolean("anasayfami", true);
		// The tag must be numeric text; "1", for example, gives katId 1. The button's own text
		// becomes the next screen's title.
		b.putInt("katId", Integer.parseInt((String) v.getTag()));
		b.putString("katAdi", ((TextView) v).getText().toString());
		b.putBoolean("spor", spor);
		Intent i = new Intent(this, HaberListesiActivity.class);
		i.putExtra("bndl", b);
		startActivity(i);
	}

	/**
	 * Tags "1" and "2" open the news and the sport home page, "3" the galleries, "4" the videos.
	 */
	public void altMenuTiklandi(View v) {
		int t = Integer.parseInt((String) v.getTag());
		Bundle b = new Bundle();
		Intent i;
		// Tags 1 and 2 differ only in the flag, and tag 2 gives true. Tag 3 carries the current
		// flag on, tag 4 carries none, and any other number starts nothing.
		if (t == 1 || t == 2) {
			b.putBoolean("spor", t == 2);
			i = new Intent(this, MainActivity.class);
		} else if (t == 3) {
			b.putBoolean("spor", spor);
			b.putString("katAdi", "Galeriler");
			i = new Intent(this, GaleriListesiActivity.class);
		} else if (t == 4) {
			b.putString("katAdi", "Videolar");
			i = new Intent(this, VideoListesiActivity.class);
		} else {
			return;
		}
		i.putExtra("bndl", b);
		startActivity(i);
	}

	public void veriyiListele() {
		t = new newsDownloadTask();
		// The dialog is shown before the task starts, so veriyiYaz and onDestroy find it set.
		myProgressDialog = ProgressDialog.show(this, "", "Yükleniyor...", true);
		t.execute();
	}

	/**
	 * Runs on the background thread.
	 */
	public void veriyiGetir() {
		Parser p = new Parser();
		// Both fields are written here on the background thread and read later on the UI thread.
		// AsyncTask calls onPostExecute only after this returns.
		anasayfa = p.ParseAnasayfa(spor);
		durumlar = p.parseHavaDurumu();
	}

	public void veriyiYaz() {
		// Null leaves the text view unchanged. Three cities give "İstanbul 12°C  Ankara 6°C  İzmir
		// 15°C", with two spaces between cities.
		if (durumlar != null) {
			StringBuilder sb = new StringBuilder();
			for (HavaDurumu d : durumlar) {
				if (sb.length() > 0)
					sb.append("  ");
				sb.append(d.getSehir()).append(' ').append(d.getDerece()).append("°C");
			}
			havaDurumu.setText(sb);
		}

		if (anasayfa != null) {
			setListAdapter(new SonDakikaAdapter(this, anasayfa.get(2)));

			// A page view is tracked only when the sections came, under a path chosen by spor, and
			// dispatch is called right after.
			if (spor)
				Ensonhaber.tracker.trackPageView("/Kralspor/Anasayfa");
			else
				Ensonhaber.tracker.trackPageView("/Ensonhaber/Anasayfa");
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

	public class newsDownloadTask extends AsyncTask<Void, Void, Void> {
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
