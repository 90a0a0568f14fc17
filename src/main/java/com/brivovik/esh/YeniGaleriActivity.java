/*
 * Shows a photo gallery as swipeable screens. onCreate reads galeriId and the title from the
 * "bndl" bundle, and resimleriListele runs GaleriTask behind a progress dialog. The task parses
 * the gallery's images in the background. resimleriYaz then inflates one galeri_item per image
 * into the RealViewSwitcher, starts each image load through the shared ImageLoader, and sets the
 * first caption. As the user swipes, onScreenSwitchListener shows the caption of the image at that
 * screen index, and onStop clears the loader's cache.
 */
package com.brivovik.esh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovik.esh.loaders.ImageLoader;
import com.brivovik.esh.models.GaleriResim;
import com.brivovik.esh.parsers.Parser;
import com.brivovik.esh.views.RealViewSwitcher;

import java.util.List;

public class YeniGaleriActivity extends BaseActivity {

	private RealViewSwitcher galeri;
	private TextView baslik;
	private TextView aciklama;
	private ProgressDialog myProgressDialog = null;
	private List<GaleriResim> resimler;
	private LayoutInflater inflater = null;
	private String galeriId;
	private Activity act;
	private ImageLoader imgloader;

	/**
	 * The cache is cleared on every stop, so images are loaded again when the screen returns;
	 * System.gc only asks the VM to collect.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		imgloader.clearCache();
		System.gc();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foto_galeri_yeni);
		act = this;

		// The same loader starts the image loads in resimleriYaz and is cleared in onStop.
		imgloader = ImageLoader.getLoader(act);

		galeri = (RealViewSwitcher) findViewById(R.id.gallery1);

		galeri.setOnScreenSwitchListener(onScreenSwitchListener);

		aciklama = (TextView) findViewById(R.id.galeriAciklamaTxt);

		baslik = (TextView) findViewById(R.id.galeriBasligi);
		Bundle b = getIntent().getBundleExtra("bndl");
		galeriId = b.getString("galeriId");
		baslik.setText(b.getString("galeriBaslik"));

		inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);

		resimleriListele();

	}

	private final RealViewSwitcher.OnScreenSwitchListener onScreenSwitchListener = new RealViewSwitcher.OnScreenSwitchListener() {

		@Override
		public void onScreenSwitched(final int screen) {

			if (resimler.get(screen).getAciklama() != null) {
				aciklama.setText(Html.fromHtml(resimler.get(screen)
						.getAciklama()));
			}
		}
	};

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

		myProgressDialog = ProgressDialog.show(this, "", "Y\u0178kleniyor...", true);

		t.execute();

	}

	public void resimleriGetir() {

		Parser p = new Parser();

		resimler = p.parseGaleri(galeriId);

	}

	public void resimleriYaz() {

		if (resimler != null) {

			for (GaleriResim r : resimler) {

				// Each image gets its own inflated layout, and its first child is taken as the
				// ImageView.
				LinearLayout galeriLinear = (LinearLayout) inflater.inflate(
						R.layout.galeri_item, null);

				ImageView img = (ImageView) galeriLinear.getChildAt(0);
				img.setTag(r.getImgUrl());

				imgloader.DisplayImage(r.getImgUrl(), this, img);

				// Adding views in list order keeps switcher screen n matched to resimler.get(n),
				// which the swipe listener relies on.
				galeri.addView(galeriLinear);
			}

			// The caption for the first screen is set here. A gallery with no image has none.
			if (!resimler.isEmpty() && resimler.get(0).getAciklama() != null) {
				aciklama.setText(Html.fromHtml(resimler.get(0).getAciklama()));
			}

			// A page view is recorded whenever parsing returned a list, including an empty one.
			Ensonhaber.tracker.trackPageView("/GaleriDetay/?galeri="+galeriId); 
			Ensonhaber.tracker.dispatch();
		
		}

		// The dismiss runs whether or not images were found, so a failed fetch still closes the
		// dialog.
		if (myProgressDialog.isShowing())
			myProgressDialog.dismiss();
	}

	public class GaleriTask extends AsyncTask<Void, Void, Void> {

		public GaleriTask() {

		}

		@Override
		protected Void doInBackground(Void... params) {

			resimleriGetir();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Here super runs before resimleriYaz, as in GaleriActivity's task.
			super.onPostExecute(result);

			resimleriYaz();

		}
	}

}
