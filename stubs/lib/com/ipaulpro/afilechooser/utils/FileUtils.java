// Stand-in for the aFileChooser library (com.ipaulpro.afilechooser.utils): only the members this app calls.
package com.ipaulpro.afilechooser.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtils {

	private static final int THUMBNAIL_SIZE = 512;

	/**
	 * An ACTION_GET_CONTENT intent for any openable file.
	 */
	public static Intent createGetContentIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		return intent;
	}

	/**
	 * The file system path of a file: or content: Uri (the provider's _data column), or null
	 * when it has none.
	 */
	public static String getPath(Context context, Uri uri) throws URISyntaxException {
		if ("file".equalsIgnoreCase(uri.getScheme()))
			return uri.getPath();
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			Cursor cursor = null;
			try {
				cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
					if (column >= 0)
						return cursor.getString(column);
				}
			} catch (IllegalArgumentException e) {
				// the provider has no _data column
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}
		return null;
	}

	public static File getFile(Uri uri) {
		String path = uri == null ? null : uri.getPath();
		return path == null ? null : new File(path);
	}

	/**
	 * The MIME type for the file's extension, MimeTypes.UNKNOWN when there is none.
	 */
	public static String getMimeType(Context context, File file) {
		return new MimeTypes().getMimeType(file.getName());
	}

	/**
	 * The image behind uri, scaled down to at most THUMBNAIL_SIZE pixels a side; null when the
	 * type is no image or it cannot be read.
	 */
	public static Bitmap getThumbnail(Context context, Uri uri, String mimeType) {
		if (mimeType == null || !mimeType.startsWith("image"))
			return null;
		InputStream in = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			// aFileChooser asks MediaStore for a MINI_KIND thumbnail by the row id of a media Uri
			// and gives null for other Uris; this stub decodes the whole stream of any Uri and
			// scales it itself.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null)
				return null;
			int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
			if (side <= THUMBNAIL_SIZE)
				return bitmap;
			return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * THUMBNAIL_SIZE / side),
					Math.max(1, bitmap.getHeight() * THUMBNAIL_SIZE / side), true);
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
