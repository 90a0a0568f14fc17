/*
 * Waits until the home page has its list adapter. It then prints the weather line, the breaking
 * news titles, the words on clickable views found by walking the view tree, and the lines the
 * analytics tracker logged.
 */
package com.brivovik.esh;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start (README): opens it from the manifest's launcher intent, as a user does, against
 * the site stand-in with the sample data, and prints what the home screen shows. Asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Baslat {

	@Test
	public void baslat() throws Exception {
		Ortam.siteyiAc();
		Intent i = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.brivovik.esh");
		// The class comes from the launcher intent's component, so a launcher pointing at anything
		// but MainActivity fails here in asSubclass.
		MainActivity a = (MainActivity) Robolectric
				.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(MainActivity.class), i)
				.setup().get();
		// The condition holds only once veriyiYaz has set the adapter, which it does only when the
		// sections came.
		Ortam.bekle(() -> a.getListAdapter() != null);

		System.out.println("== " + a.getClass().getSimpleName() + " ==");
		System.out.println("Hava durumu: " + Ortam.yazi(a, R.id.havaDurumu));
		System.out.println("Son dakika:");
		for (String baslik : Ortam.satirlar(a, R.id.sonDakikaBaslik))
			System.out.println("  - " + baslik);
		System.out.print("Düğmeler:");
		yaz(a.getWindow().getDecorView(), false);
		System.out.println();
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("GoogleAnalyticsTracker"))
			System.out.println("Analytics: " + l.msg);
	}

	/** Prints the words on the clickable views under v. */
	private static void yaz(View v, boolean tiklanir) {
		// Clickability passes down: once an ancestor is clickable, every TextView below it is
		// printed, such as the label inside a clickable layout.
		tiklanir |= v.isClickable();
		// A clickable TextView, a Button included, ends the walk there. ListView rows are skipped,
		// so the news titles are not printed again.
		if (v instanceof TextView && tiklanir)
			System.out.print(" [" + ((TextView) v).getText() + "]");
		else if (v instanceof ViewGroup && !(v instanceof ListView))
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++)
				yaz(((ViewGroup) v).getChildAt(k), tiklanir);
	}
}
