/*
 * Decides whether a file is an image by checking two MIME guesses: one from FileUtils for the
 * file, and one from setMime for its absolute path. Either guess containing "image" is enough.
 */
package com.CaldeTra.Messages.NewMessage;

import android.content.Context;
import android.util.Log;

import com.ipaulpro.afilechooser.utils.FileUtils;
import com.ipaulpro.afilechooser.utils.MimeTypes;

import java.io.File;

public class IsImage {
	
	static String TAG = "IS_IMAGE";
	
	public static boolean isImage(File file, Context context){
		boolean image = false;
		String mime = FileUtils.getMimeType(context, file);
		String mime2 = setMime(file.getAbsolutePath());
		// A null guess from either source throws here, before the check runs.
		Log.v(TAG, mime);
		Log.v(TAG, mime2);
		if(mime.contains("image") || mime2.contains("image")){
			image = true;
		}
		return image;
	}

	public static String setMime(String url) {
		String mime;
		if (url.indexOf("images") > -1){
			mime = "image/*";
		} else if(url.toString().indexOf("video") > -1){
			mime = "video/*";
		} else {
			mime = new MimeTypes().getMimeType(url
					.toString());
		}
		return mime;
	}

}
