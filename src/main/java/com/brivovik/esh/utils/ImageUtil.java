/*
 * Downloads and decodes one image in one blocking call, so callers run it off the UI thread.
 */
package com.brivovik.esh.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageUtil {

	/**
	 * Fetches the image at url. Null when it cannot be fetched or decoded.
	 */
	public static Bitmap getImageBitmap(URL url) {
		try {
			InputStream is = url.openStream();
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				// Closed even when decoding throws; an IOException from close also makes the
				// result null.
				is.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
