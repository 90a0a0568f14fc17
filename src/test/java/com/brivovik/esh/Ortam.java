/*
 * Before each test, makes sure one SiteServer runs with the JVM's HTTP traffic routed through it,
 * and makes AsyncTasks run inline. The static helpers then build activities, follow the intent
 * each screen starts, and read or click views and list rows.
 */
package com.brivovik.esh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import newsexample.SiteServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Shared by the screens' tests: the site stand-in with the sample data, reached through the JVM's
 * proxy setting, and the steps a user takes through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Ortam {

	/**
	 * Created only while null, so one server and the comments it holds in memory serve every later
	 * test while this class stays loaded.
	 */
	private static SiteServer site;

	@Before
	public void ortamiKur() throws IOException {
		siteyiAc();
		// the screens' AsyncTasks finish before setup() returns
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static void siteyiAc() throws IOException {
		if (site == null)
			site = SiteServer.start(0, "stubs/ornek-veri.txt");
		// These standard proxy properties make Java's built-in http URL handling send every http
		// URL, host included, to the local server. The port is the one the OS picked when start
		// got 0.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(site.port()));
	}

	static Bundle bndl(Object... anahtarDeger) {
		Bundle b = new Bundle();
		// Keys sit at even places with their values after them: bndl("spor", false, "katAdi",
		// "Galeriler") gives a boolean and a String. Any value that is not an Integer or a Boolean
		// is cast to String.
		for (int i = 0; i < anahtarDeger.length; i += 2) {
			String k = (String) anahtarDeger[i];
			Object v = anahtarDeger[i + 1];
			if (v instanceof Integer)
				b.putInt(k, (Integer) v);
			else if (v instanceof Boolean)
				b.putBoolean(k, (Boolean) v);
			else
				b.putString(k, (String) v);
		}
		return b;
	}

	static <T extends Activity> T ac(Class<T> c, Bundle b) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
		if (b != null)
			i.putExtra("bndl", b);
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** Checks that a started c, and opens it as the system would. */
	static <T extends Activity> T sonraki(Activity a, Class<T> c) {
		// Takes the oldest started intent not yet taken, so each call consumes one start; with
		// none, i is null and getComponent throws.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(c, i).setup().get();
	}

	static void satiraTikla(ListActivity a, int pos) {
		ListView l = a.getListView();
		// A fresh row from getView goes to the click listener, with position and id both set to
		// pos.
		l.performItemClick(l.getAdapter().getView(pos, null, l), pos, pos);
	}

	/** Clicks the view whose text is yazi, as a user does. */
	static void tikla(Activity a, String yazi) {
		ArrayList<View> bulunan = new ArrayList<>();
		// Matches any view whose text contains yazi, ignoring case, so the count check also
		// catches a second view holding the same words.
		a.getWindow().getDecorView().findViewsWithText(bulunan, yazi, View.FIND_VIEWS_WITH_TEXT);
		assertEquals(yazi, 1, bulunan.size());
		bulunan.get(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String yazi(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The text of view id in each row of a's list. */
	static List<String> satirlar(ListActivity a, int id) {
		ListView l = a.getListView();
		List<String> s = new ArrayList<>();
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			s.add(((TextView) l.getAdapter().getView(i, null, l).findViewById(id)).getText().toString());
		return s;
	}

	/** Runs the UI thread until kosul holds, for work that other threads hand to it. */
	static void bekle(BooleanSupplier kosul) throws InterruptedException {
		// Runs up to 250 rounds 20 ms apart, about five seconds, idling the main looper before
		// each check.
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (kosul.getAsBoolean())
				return;
			Thread.sleep(20);
		}
		fail("zaman aşımı");
	}
}
