// Stand-in for the aFileChooser library (com.ipaulpro.afilechooser.utils): only the members this app calls.
package com.ipaulpro.afilechooser.utils;

import java.util.Locale;

import android.webkit.MimeTypeMap;

/**
 * MIME types by file extension, from Android's MimeTypeMap; UNKNOWN when there is none.
 */
public class MimeTypes {

	public static final String UNKNOWN = "*/*";

	/**
	 * url may be a URL, a path or a file name; its extension is what follows the last dot of
	 * its last segment.
	 */
	public String getMimeType(String url) {
		String name = url.substring(url.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		String mime = null;
		if (dot >= 0)
			mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
		return mime != null ? mime : UNKNOWN;
	}
}
