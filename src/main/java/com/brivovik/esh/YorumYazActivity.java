/*
 * Lets the user write a comment on the item whose haberId arrives in the "bndl" bundle extra, and
 * sends it off the UI thread. Tapping send shows a progress dialog and starts YorumGonderTask,
 * whose background step runs yorumuGonder; that method leaves an outcome code in the shared field
 * res. onPostExecute then reads res on the UI thread, closes the dialog and shows the matching
 * message.
 */
package com.brivovik.esh;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brivovik.esh.utils.SomeUtils;

public class YorumYazActivity extends BaseActivity
{
	private TextView yorumcu, yorum, baslik;
	private ProgressDialog myProgressDialog = null;
	
	private int haberId;
	
	/**
	 * Outcome of the last send: 0 before any send, 1 sent, -1 rejected by SomeUtils.yorumYap, -2 a
	 * field was empty. It is written on the background thread and read in onPostExecute.
	 */
	int res = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.yorum_yaz);
		
		baslik = (TextView)findViewById(R.id.baslik);
		yorumcu = (TextView)findViewById(R.id.yorumcuAdi);
		yorum = (TextView)findViewById(R.id.yorumcuYorum);
		
		baslik.setText("Yorum Yaz");
		
		// getBundleExtra returns null when the extra is absent, so this screen must be started
		// with a "bndl" bundle.
		haberId = getIntent().getBundleExtra("bndl").getInt("haberId");
	}

	public class YorumGonderTask extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected Void doInBackground(Void... params)
		{
			yorumuGonder();
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			if(myProgressDialog.isShowing())
			{
				myProgressDialog.dismiss();
			}

			// Only a successful send closes the screen; the else branch covers -2 and also the
			// initial 0.
			if(res == 1)
			{
				Toast.makeText(getApplicationContext(), "Yorumunuz gšnderildi!", Toast.LENGTH_SHORT).show();
				finish();
			}
			else if(res == -1)
			{
				Toast.makeText(getApplicationContext(), "Yorumunuz gšnderilemedi!", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "LŸtfen tŸm alanlarİ doldurunuz!", Toast.LENGTH_SHORT).show();
			}

			super.onPostExecute(result);
		}

	}
	
	public void yorumuGonder()
	{
		// An empty name or comment gives -2 without any network call; text made only of spaces
		// counts as filled.
		if(yorumcu.getText().toString().compareTo("") == 0 || yorum.getText().toString().compareTo("") == 0)
		{
			res = -2;
		}
		else
		{
			if(SomeUtils.yorumYap(yorumcu.getText().toString(),yorum.getText().toString(),haberId))
			{
				res = 1;
			}
			else
			{
				res = -1;
			}
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// a send that ends after the screen closed finds its dialog already gone
		if(myProgressDialog != null)
		{
			myProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	public void geriDonTiklandi(View view)
	{
		finish();
	}
	
	public void gonderTiklandi(View view)
	{
		// Must be set before the task starts, because onPostExecute calls isShowing on this
		// dialog.
		myProgressDialog = ProgressDialog.show(this, "", "Gšnderiliyor...", true);
		YorumGonderTask task = new YorumGonderTask();
		task.execute();
	}
}
