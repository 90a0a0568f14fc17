/*
 * Shows one gallery's images in a Gallery widget, with the gallery title and the caption of the
 * selected image. onCreate reads the id and the title, then resimleriListele shows a progress
 * dialog and starts GaleriTask. The task's worker fetches the images through Parser into resimler,
 * and onPostExecute calls resimleriYaz on the UI thread to set the adapter, log a page view and
 * dismiss the dialog. The adapter reads resimler directly, so it is attached only after the fetch.
 */
package com.brivovik.esh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovik.esh.loaders.ImageLoader;
import com.brivovik.esh.models.GaleriResim;
import com.brivovik.esh.parsers.Parser;

import java.util.List;

public class GaleriActivity extends BaseActivity {
	private Gallery galeri;
	private TextView aciklama;
	private TextView baslik;
	private ImageLoader imgloader;
	private String galeriId;
	/**
	 * Filled on the worker by resimleriGetir; the adapter and the selection listener both index
	 * into it by position.
	 */
	private List<GaleriResim> resimler;
	private Activity act;
	private ProgressDialog myProgressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foto_galeri);
		act = this;
		imgloader = ImageLoader.getLoader(act);

		galeri = (Gallery) findViewById(R.id.gallery1);
		aciklama = (TextView) findViewById(R.id.galeriAciklamaTxt);
		baslik = (TextView) findViewById(R.id.galeriBasligi);
		
		
		// Callers must send a "bndl" bundle holding galeriId and galeriBaslik.
		Bundle b = getIntent().getBundleExtra("bndl");
		galeriId = b.getString("galeriId");
		baslik.setText(b.getString("galeriBaslik"));
		

		galeri.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Captions are HTML; when an image has none, the previous caption stays on screen.
				if (resimler.get(position).getAciklama() != null)
					aciklama.setText(Html.fromHtml(resimler.get(position)
							.getAciklama()));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		resimleriListele();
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

	public void resimleriListele() {
		GaleriTask t = new GaleriTask();
		myProgressDialog = ProgressDialog.show(this, "", "Yükleniyor...", true);
		t.execute();
	}

	/**
	 * This runs on the AsyncTask worker thread. resimleriYaz skips everything but dismissing the
	 * dialog when the result is null.
	 */
	public void resimleriGetir() {
		Parser p = new Parser();
		resimler = p.parseGaleri(galeriId);
	}

	public void resimleriYaz() {
		if (resimler != null) {
			// The adapter is created only here, once resimler is non-null, so getCount can call
			// size().
			galeri.setAdapter(new GaleriAdapter(act));
			Ensonhaber.tracker.trackPageView("/GaleriDetay/?galeri=" + galeriId);
			Ensonhaber.tracker.dispatch();
		}
		// the dialog goes also when nothing was fetched
		if (myProgressDialog.isShowing()) {
			myProgressDialog.dismiss();
		}
	}

	public class GaleriAdapter extends BaseAdapter {
		private Context ctx;

		public GaleriAdapter(Context context) {
			ctx = context;
		}

		@Override
		public int getCount() {
			return resimler.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the GaleriResim.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is built for every position, and convertView is not reused.
			ImageView iv = new ImageView(ctx);
			String s = resimler.get(position).getImgUrl();
			// The URL is kept as the view's tag before DisplayImage is handed the view.
			iv.setTag(s);
			imgloader.DisplayImage(s, act, iv);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv
					.setLayoutParams(new Gallery.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			iv.setBackgroundResource(R.color.seffaf);
			return iv;
		}
	}

	public class GaleriTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			resimleriGetir();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			resimleriYaz();
		}
	}
}
