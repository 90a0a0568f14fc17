/*
 * Application subclass that opens an analytics session at startup and keeps static slots through
 * which one news item's galleries and videos reach their list screens.
 */
package com.brivovik.esh;

import android.app.Application;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.brivovik.esh.models.Galeri;
import com.brivovik.esh.models.Video;

import java.util.List;

public class Ensonhaber extends Application{
	
	/**
	 * HaberDetayActivity sets these just before it starts a list screen, and each set replaces the
	 * previous list.
	 */
	private static List<Galeri> haberinGalerileri;
	private static List<Video> haberinVideolari;
	/**
	 * Public and static so that every activity logs its page views on this single instance.
	 */
	public static GoogleAnalyticsTracker tracker;
	
	@Override
	public void onCreate() {
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.startNewSession("UA-00000000-0", this);
		super.onCreate();
	}

	public static List<Galeri> getHaberinGalerileri() {
		return haberinGalerileri;
	}

	public static void setHaberinGalerileri(List<Galeri> haberinGalerileri) {
		Ensonhaber.haberinGalerileri = haberinGalerileri;
	}

	public static List<Video> getHaberinVideolari() {
		return haberinVideolari;
	}

	public static void setHaberinVideolari(List<Video> haberinVideolari) {
		Ensonhaber.haberinVideolari = haberinVideolari;
	}
	
}
