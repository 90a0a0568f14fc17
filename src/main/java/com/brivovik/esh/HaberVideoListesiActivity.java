/*
 * Shows the videos attached to a news item. They come from the list getHaberinVideolari already
 * holds rather than from a fetch, so the list is bound synchronously in onCreate. Tapping a row
 * opens VideoActivity with that video's path under "yol".
 */
package com.brivovik.esh;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovik.esh.adapters.HaberVideoListeAdapter;
import com.brivovik.esh.models.Video;

import java.util.List;

public class HaberVideoListesiActivity extends BaseListActivity {

	private List<Video> videolar;
	private ProgressDialog myProgressDialog = null;
	private TextView baslik;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_liste);
		
		baslik = (TextView) findViewById(R.id.baslik);
		baslik.setText("Haberin Videolar\u0130");
		

		videolar = Ensonhaber.getHaberinVideolari();

		// The dialog is shown and closed within the same onCreate call on the UI thread, because
		// veriyiYaz does no network work.
		myProgressDialog = ProgressDialog.show(this, "", "Y\u0178kleniyor...", true);

		veriyiYaz();

		if (myProgressDialog.isShowing())
			myProgressDialog.dismiss();

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		Bundle b = new Bundle();
		// position indexes videolar, the list handed to the adapter, so the path matches the
		// tapped row.
		b.putString("yol", videolar.get(position).getYol());
		Intent i = new Intent(this, VideoActivity.class);
		i.putExtra("bndl", b);
		startActivity(i);

	}

	public void veriyiYaz() {

		if (videolar != null) {

			HaberVideoListeAdapter adapter = new HaberVideoListeAdapter(this,
					videolar);
			setListAdapter(adapter);

			Ensonhaber.tracker.trackPageView("/HaberinVideolari/?haber=" );
			Ensonhaber.tracker.dispatch();

		}
	}

	public void geriDonTiklandi(View v) {
		finish();
	}

}
