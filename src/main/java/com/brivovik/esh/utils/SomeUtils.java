/*
 * Gathers screen helpers: an error toast, the sport header colour, a link shortener and comment
 * posting. Both network calls go through post, which sends a UTF-8 form body. Both swallow every
 * exception and report failure as the long link or as false rather than throwing.
 */
package com.brivovik.esh.utils;

import android.app.Activity;
import android.widget.Toast;

import com.brivovik.esh.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class SomeUtils {

	/**
	 * May be called from a background thread: the message is shown on the UI thread.
	 */
	public static void hataVer(final Activity act) {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(act, "Haberler yüklenemedi, lütfen tekrar deneyiniz!",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Gives the detail screen's header the sport look.
	 */
	public static void headerDegisDetay(boolean spor, Activity act) {
		// A non-sport screen keeps the header background its layout gives.
		if (spor)
			act.findViewById(R.id.header).setBackgroundResource(R.color.headerSpor);
	}

	/**
	 * The short link for url; the long link itself when the shortener cannot be reached.
	 */
	public static String getGooGl(String url) {
		try {
			HttpURLConnection con = post("http://goo.gl/api/shorten", "url=" + kodla(url));
			BufferedReader r = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
			// Only the first line of the reply is taken as the short link. An error status makes
			// getInputStream throw, which also falls back to url.
			String kisa = r.readLine();
			r.close();
			if (kisa != null && kisa.length() > 0)
				return kisa;
		} catch (Exception e) {
		}
		return url;
	}

	/**
	 * Posts a comment on the news item haberId. True when the site took it.
	 */
	public static boolean yorumYap(String ad, String yorum, int haberId) {
		try {
			HttpURLConnection con = post("http://www.news.example/app/android/yorumyap.php",
					"id=" + haberId + "&ad=" + kodla(ad) + "&yorum=" + kodla(yorum));
			// Only status 200 counts, and the reply body is never read.
			return con.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			return false;
		}
	}

	private static HttpURLConnection post(String adres, String form) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(adres).openConnection();
		// Enabling output makes the connection send a POST. The body is written and the stream
		// closed before returning, so the caller's response read completes the request.
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream os = con.getOutputStream();
		os.write(form.getBytes("UTF-8"));
		os.close();
		return con;
	}

	private static String kodla(String s) throws Exception {
		// Form encoding turns "a b&c" into "a+b%26c". A null s throws, and the callers' catch
		// turns that into failure.
		return URLEncoder.encode(s, "UTF-8");
	}
}
