/*
 * Fetches bitmaps on a pool of three threads and keeps each one in a url-keyed map for the life of
 * the process. Callers share one instance through getLoader.
 */
package com.brivovik.esh.loaders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.brivovik.esh.utils.ImageUtil;

import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads list and gallery images off the UI thread and keeps what it fetched. A view gets its
 * bitmap only while its tag is still the url it was loaded for, because rows are recycled.
 */
public class ImageLoader {

	private static ImageLoader loader;

	private final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private final ExecutorService executor = Executors.newFixedThreadPool(3);

	public ImageLoader(Context context) {
	}

	/**
	 * The loader that the screens share.
	 */
	public static synchronized ImageLoader getLoader(Context context) {
		if (loader == null)
			loader = new ImageLoader(context);
		return loader;
	}

	public void DisplayImage(final String url, final Activity act, final ImageView iv) {
		if (url == null)
			return;
		// A cached bitmap is set at once on the calling thread, with no tag check.
		Bitmap b = cache.get(url);
		if (b != null) {
			iv.setImageBitmap(b);
			return;
		}
		// Two requests for a url not yet cached each start their own download.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bmp;
				try {
					bmp = ImageUtil.getImageBitmap(new URL(url));
				} catch (Exception e) {
					// A failed fetch caches nothing and leaves the view as it was, and a later
					// call tries again.
					return;
				}
				if (bmp == null)
					return;
				// Cached before the tag check, so a download whose view has moved on still serves
				// the next request.
				cache.put(url, bmp);
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (url.equals(iv.getTag()))
							iv.setImageBitmap(bmp);
					}
				});
			}
		});
	}

	public void clearCache() {
		cache.clear();
	}
}
