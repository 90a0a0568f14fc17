/*
 * List-screen counterpart of BaseActivity with the same onCreate steps: no title bar, a Turkish
 * default locale and Turkish resources, all applied before subclasses set their content view.
 */
package com.brivovik.esh;

import android.app.ListActivity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import java.util.Locale;

public class BaseListActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Locale lokal = new Locale("tr");
		Locale.setDefault(lokal);
		Configuration config = new Configuration();
		config.locale = lokal;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

	}
}
