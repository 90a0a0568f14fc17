/*
 * Stand-in for the analytics library's tracker, which no registry here serves. It sends nothing:
 * it only logs, under the tag "GoogleAnalyticsTracker", what the app gives it.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker {

	private static final String TAG = "GoogleAnalyticsTracker";
	private static GoogleAnalyticsTracker instance;

	public static synchronized GoogleAnalyticsTracker getInstance() {
		if (instance == null)
			instance = new GoogleAnalyticsTracker();
		return instance;
	}

	public void startNewSession(String accountId, Context context) {
		Log.i(TAG, "startNewSession " + accountId + " " + context.getPackageName());
	}

	/**
	 * Only logs; the library's tracker instead stores the page view for dispatch() to send.
	 */
	public void trackPageView(String page) {
		Log.i(TAG, "trackPageView " + page);
	}

	public void dispatch() {
		Log.i(TAG, "dispatch");
	}
}
