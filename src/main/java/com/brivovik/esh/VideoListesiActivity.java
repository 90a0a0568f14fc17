/*
 * Lists playable videos for one video category and offers a bottom menu to other sections.
 * onCreate reads katId and the title from the "bndl" bundle, then veriyiListele starts
 * newsDownloadTask behind a progress dialog. The task's background step fills videolar through
 * parseVideolar, and onPostExecute binds them with veriyiYaz. Tapping a row opens VideoActivity
 * with the item's MP4 address under "yol".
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

import com.brivovik.esh.adapters.VideoListeAdapter;
import com.brivovik.esh.models.VideoMp4;
import com.brivovik.esh.parsers.Parser;

import java.util.List;

public class VideoListesiActivity extends BaseListActivity {

	private List<VideoMp4> videolar;
	private ProgressDialog myProgressDialog = null;
	private newsDownloadTask t;
	private int katId;
	private TextView butonYazi;
	private ImageView icon_video;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.galeri_liste);

		icon_video = (ImageView) this.findViewById(R.id.icon_video);
		icon_video.setImageResource(R.drawable.video_);

		butonYazi = (TextView) this.findViewById(R.id.butonYazi);

		Bundle b = getIntent().getBundleExtra("bndl");
		// getInt returns 0 when katId is absent, as in the bundle built by altMenuTiklandi case 4,
		// so that entry lists category 0.
		try {
			katId = b.getInt("katId");
		} catch (Exception e) {
			katId = 0;
		}
		butonYazi.setText(b.getString("katAdi"));

		veriyiListele();

	}

	public void ustButonTiklandi(View v) {
		startActivity(new Intent(this, VideoKategoriListActivity.class));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		Bundle b = new Bundle();
		// The MP4 address is passed under the same "yol" key that HaberVideoListesiActivity uses
		// for VideoActivity.
		b.putString("yol", videolar.get(position).getMp4());
		Intent i = new Intent(this, VideoActivity.class);
		i.putExtra("bndl", b);
		startActivity(i);

	}

	public void veriyiListele() {

		t = new newsDownloadTask();

		myProgressDialog = ProgressDialog.show(this, "", "Y\u0178kleniyor...", true);

		t.execute();

	}

	public void veriyiGetir(int katId) {

		Parser p = new Parser();

		videolar = p.parseVideolar(katId);

	}

	public void veriyiYaz() {

		if (videolar != null) {

			VideoListeAdapter adapter = new VideoListeAdapter(this, videolar);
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

	public void altMenuTiklandi(View v) {

		// Each menu view carries its choice as a string tag from 1 to 4. A tag that is not a
		// number throws here, and any other number matches no case and does nothing.
		int t = Integer.parseInt((String) v.getTag());

		switch (t) {

		// Cases 1 and 2 both open MainActivity and differ only in the spor flag: false for general
		// news, true for sports.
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

		// Galleries open in the general section, with their title passed through katAdi.
		case 3:
			i = new Intent(this, GaleriListesiActivity.class);
			b = new Bundle();
			b.putBoolean("spor", false);
			b.putString("katAdi", "Galeriler");
			i.putExtra("bndl", b);
			startActivity(i);
			break;

		// Reopens this same screen with no katId, so onCreate falls back to category 0.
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
