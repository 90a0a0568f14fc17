/*
 * Base for the app's plain screens: onCreate hides the window title and makes Turkish both the
 * default locale and the base context's resource configuration.
 */
package com.brivovik.esh;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import java.util.Locale;

//Base Activity, butun alt activityler buradan extends edilecek
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Subclasses call super.onCreate before setContentView, which keeps requestWindowFeature
		// ahead of any content, as Android requires.
		super.onCreate(savedInstanceState);
		//activity name bar olmasin
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//turkce istiyoruz
        Locale lokal = new Locale("tr");
        Locale.setDefault(lokal);
        Configuration config = new Configuration();
        config.locale = lokal;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
	}
}
