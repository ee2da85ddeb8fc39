/*
 * DisplayImage records which URL each view wants, then serves the image from the shared cache or
 * starts a download through TaskManager. A finished download is cached and posted to the main
 * thread, and it is set on the view only if the view still wants the same URL.
 */
package com.CaldeTra.Tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.CaldeTra.Networking.TaskManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads images from their URL off the UI thread and keeps the last ones in memory. A view shows
 * the image of the last URL asked for it; a failed load leaves the view as it was.
 */
public class ImageLoader {

	/**
	 * The cache is static, so every ImageLoader shares it. LruCache counts entries by default, so
	 * it keeps the 20 most recently used bitmaps whatever their size.
	 */
	private static LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(20);
	private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// Removing the mapping stops any pending download from changing this view, which keeps its
		// current image.
		if (url == null || url.length() == 0) {
			imageViews.remove(imageView);
			return;
		}
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		TaskManager.startDownload(new Runnable() {
			public void run() {
				final Bitmap loaded = getBitmap(url);
				if (loaded == null) {
					return;
				}
				memoryCache.put(url, loaded);
				handler.post(new Runnable() {
					public void run() {
						// If the view was given another URL in the meantime, for example as a
						// reused row, this bitmap is not shown but stays in the cache.
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Ten seconds each for connecting and reading. A timeout ends in the catch, and the
			// method returns null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream is = conn.getInputStream();
			// decodeStream returns null for data it cannot decode, and DisplayImage treats that
			// like a failed download, so nothing is cached.
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();
			return bitmap;
		} catch (Exception e) {
			Log.v("ImageLoader", "Could not load " + url);
			return null;
		}
	}
}
