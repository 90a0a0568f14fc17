/*
 * Shows the comments on one news item and leads to the comment form. onCreate reads haberId from
 * the "bndl" bundle, and veriyiListele runs newsDownloadTask behind a progress dialog. The
 * background step fills yorumlar through parseYorum, and onPostExecute calls veriyiYaz on the UI
 * thread to bind the list. An empty result shows a non-cancelable alert whose only button finishes
 * the screen.
 */
package com.brivovik.esh;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovik.esh.adapters.YorumListeAdapter;
import com.brivovik.esh.models.Yorum;
import com.brivovik.esh.parsers.Parser;

import java.util.List;

public class YorumListesiActivity extends BaseListActivity {

	private List<Yorum> yorumlar;
	private TextView baslik;
	private ProgressDialog myProgressDialog = null;
	private int haberId;

	private newsDownloadTask t;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yorum_liste);

		baslik = (TextView) findViewById(R.id.baslik);
		baslik.setText("Yorumlar");

		Bundle b = getIntent().getBundleExtra("bndl");
		// Read under the key "haberId"; getInt yields 0 if the sender used no such key.
		haberId = b.getInt("haberId");

		veriyiListele();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

	}

	public void veriyiListele() {

		t = new newsDownloadTask();

		myProgressDialog = ProgressDialog.show(this, "", "Y\u0178kleniyor...", true);

		t.execute();

	}

	public void veriyiGetir(int haberId) {

		Parser p = new Parser();

		yorumlar = p.parseYorum(haberId);

	}

	public void veriyiYaz() {

		if (yorumlar != null) {

			// Zero comments bring up the alert, but the code goes on to set the empty adapter and
			// record the page view, because nothing returns early.
			if (yorumlar.size() == 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Bu habere yorum yap\u0130lmam\u0130\u00df!")
						.setCancelable(false)
						.setPositiveButton("Geri D\u0161n",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Finishes the whole activity, not just the dialog, since
										// an empty list leaves nothing to show.
										YorumListesiActivity.this.finish();
									}
								});

				AlertDialog alert = builder.create();
				alert.show();
			}

			YorumListeAdapter adapter = new YorumListeAdapter(this, yorumlar);
			setListAdapter(adapter);

			// The page view is tagged with haberId, so each news item's comment views are counted
			// apart.
			Ensonhaber.tracker.trackPageView("/HaberinYorumlari/?haber=" + haberId);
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

	/**
	 * Passes haberId to the form and finishes this screen, so going back from the form skips the
	 * comment list.
	 */
	public void yorumYazTiklandi(View v) {

		Bundle b = new Bundle();
		b.putInt("haberId", haberId);
		Intent i = new Intent(this, YorumYazActivity.class);
		i.putExtra("bndl", b);
		startActivity(i);
		finish();

	}

	public class newsDownloadTask extends AsyncTask<Void, Void, Void> {

		public newsDownloadTask() {
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Passes the field; inside veriyiGetir the parameter of the same name shadows it.
			veriyiGetir(haberId);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			veriyiYaz();
			super.onPostExecute(result);
		}

	}

}
