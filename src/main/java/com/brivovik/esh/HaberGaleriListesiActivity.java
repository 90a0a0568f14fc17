/*
 * Lists the galleries attached to a news item and opens the tapped one in GaleriActivity. The
 * galleries come from the static slot that HaberDetayActivity fills. The list is already in
 * memory, so onCreate shows the progress dialog, runs veriyiYaz synchronously and dismisses the
 * dialog at once.
 */
package com.brivovik.esh;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovik.esh.adapters.GaleriListeAdapter;
import com.brivovik.esh.models.Galeri;

import java.util.List;

public class HaberGaleriListesiActivity extends BaseListActivity {
	private TextView baslik;
	private ProgressDialog myProgressDialog = null;
	private List<Galeri> galeriler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_liste);

		baslik = (TextView) findViewById(R.id.baslik);
		baslik.setText("Haberin Galerileri");
		// A null list leaves the screen without an adapter and without a page view.
		galeriler = Ensonhaber.getHaberinGalerileri();
		
		myProgressDialog = ProgressDialog.show(this, "", "Yükleniyor...", true);
		
		veriyiYaz();
		
		if (myProgressDialog.isShowing()) {
			myProgressDialog.dismiss();
		}
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Bundle b = new Bundle();
		// galeriId and galeriBaslik are the keys GaleriActivity reads from "bndl".
		b.putString("galeriId", galeriler.get(position).getYol());
		b.putString("galeriBaslik", galeriler.get(position).getBaslik());

		Intent i = new Intent(this, GaleriActivity.class);
		i.putExtra("bndl", b);
		startActivity(i);
	}

	public void veriyiYaz() {
		if (galeriler != null) {
			GaleriListeAdapter adapter = new GaleriListeAdapter(this, galeriler);
			setListAdapter(adapter);
			Ensonhaber.tracker.trackPageView("/HaberinGalerileri/?haber=");
			Ensonhaber.tracker.dispatch();
		}
	}

	public void geriDonTiklandi(View v) {
		finish();
	}
}
