/*
 * Sends HTTP GET and JSON POST requests with the Apache HttpClient and turns response bodies into
 * strings. The two stream helpers build a new DefaultHttpClient for each call, execute the request
 * and return the raw entity stream, or null after logging any exception. The execute methods read
 * that stream line by line into one string. POSTs carry the JSON body, a ClientID header and an
 * Authorization header made of the token type, a space and the token. HeavyWebServices does a
 * whole POST in one call and reads the body through getResponseBody. Every call blocks until the
 * response has been read.
 */
package com.CaldeTra.Networking;

import android.net.ParseException;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public class Comunicator {
	/**
	 * Log tag for the static helpers; executeHttpPost logs under the literal "TAG" instead.
	 */
	static String TAG ="COMUNICATOR";
	static String CLIENT_ID="YOUR_CLIENT_ID";
	
	/**
	 * Executes an HTTP GET request, returning the String results from there
	 * @param URL address to request
	 * @return the response body, one line separator after each line
	 * @throws Exception
	 */
	public String executeHttpGet(String URL) throws Exception {
		// Declared outside the try so the finally block can close the reader even when reading
		// throws; closing an already closed BufferedReader has no effect.
		BufferedReader in = null;
		try {
			// The helper returns null on any failure, and an InputStreamReader over null throws a
			// NullPointerException, so a failed GET reaches the caller as that exception.
			InputStream is = getInputStreamFromUrlGet(URL);
			in = new BufferedReader(new InputStreamReader(is));
			StringBuffer sb = new StringBuffer("");
			// Every line, the last included, gets the platform separator, so on Android a body
			// "ok" comes back as "ok\n" with length 3.
			String NL = System.getProperty("line.separator");
			String line;
			while ((line = in.readLine()) != null) {
				sb.append(line + NL);
			}
			in.close();
			String page = sb.toString();
			Log.d("BBB", "buffer" + " page returned, length " + page.length());
			return page;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Log.d("BBB", "buffer" + " " + e.toString());
				}
			}
		}
	}

	/**
	 * Posts json with the token pair and returns the body, each line followed by the separator and
	 * bare NaN values replaced, or the literal NO_RESPONSE when no stream came back.
	 */
	public String executeHttpPost(String URL,
			ArrayList<NameValuePair> nameValuePairs, String json,String token,
			String token_type) throws Exception {
		Log.v("TAG","executeHttpPost");
		BufferedReader in = null;
		try {
			
			Log.v("TAG"," try getInputStreamFromUrlPost");
			InputStream is = getInputStreamFromUrlPost(URL, nameValuePairs, json,token,token_type);
			// A null stream covers every failure inside the helper, including a response without
			// an entity, since those exceptions are caught there.
			if (is != null) {
				InputStreamReader isr = new InputStreamReader(is);
				Log.v("TAG"," try getInputStreamFromUrlPost !null");
				in = new BufferedReader(isr);
				StringBuffer sb = new StringBuffer("");
				String NL = System.getProperty("line.separator");
				String line;
				while ((line = in.readLine()) != null) {
					Log.v("TAG"," try read line");
					sb.append(line + NL);

				}
				in.close();
				String page = sb.toString();
				// Turns bare NaN values into valid JSON before parsing, e.g. {"v":NaN} becomes
				// {"v":null}; only a NaN that stands as a value is replaced, not the letters
				// inside a word.
				page = page.replaceAll("([:\\[,]\\s*)NaN(?=\\s*[,}\\]])", "$1null");
				Log.d("BBB", "buffer" + " page returned, length " + page.length());
				return page;
			} else {
				Log.d("BBB", "buffer" + " NO RESPONSE");
				// Callers compare against this exact string to tell a missing response from a real
				// body.
				return "NO_RESPONSE";
			}

		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Log.d("BBB", "buffer" + " " + e.toString());
				}
			}
		}

	}

	/**
	 * Returns the response's entity stream, or null when execution or reading the entity throws;
	 * the exception is only logged, never rethrown.
	 */
	public static InputStream getInputStreamFromUrlGet(String url) {
		InputStream content = null;
		try {
			// Execute request
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpRequest = new HttpGet(url);
			HttpResponse response = httpclient.execute(httpRequest);
			// Get the response

			content = response.getEntity().getContent();

		} catch (Exception e) {
			Log.v("[GET REQUEST]", "Network exception", e);
		}
		return content;
	}

	/**
	 * Same contract as the GET helper: the open entity stream, or null after any exception.
	 */
	public static InputStream getInputStreamFromUrlPost(String url,
			ArrayList<NameValuePair> nameValuePairs, String json,String token,String token_type) {
		InputStream content = null;
		try {
			// Execute request
			HttpClient httpclient = new DefaultHttpClient();
			Log.v(TAG, "after http client creator");
			HttpPost httpRequest = new HttpPost(url);
			Log.v(TAG, "after http post creator");
			httpRequest.setHeader("Content-type", "application/json");
			HttpParams httpParameters = new BasicHttpParams();
			httpRequest.setParams(httpParameters);	
			Log.v(TAG, "after set header json");
			// A null json makes this constructor throw, which the catch below turns into a null
			// return.
			StringEntity se = new StringEntity(json);
			Log.v(TAG, "after entity creation");
			se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,"application/json"));
			Log.v(TAG, "after encoding entity");
			httpRequest.setEntity(se);
			Log.v(TAG,"after setting entity"+httpRequest.getURI());
			httpRequest.setHeader("ClientID", CLIENT_ID);
			// For token_type "Bearer" and token "abc" the header is "Bearer abc"; null arguments
			// give "null null".
			String auth = token_type + " "
					+ token;
			httpRequest.setHeader("Authorization", auth);
			// setHeader replaces the ClientID set above, so this literal is the value that is
			// sent.
			httpRequest.setHeader("ClientID", "YOUR_CLIENT_ID");
			HttpResponse response = httpclient.execute(httpRequest);
			Log.v(TAG, "after ejecuting response");
			// Get the response
			content = response.getEntity().getContent();
			

		} catch (Exception e) {
			Log.v("[POST REQUEST]", "Network exception" + e);
			Log.v("[POST REQUEST]", "exception");
		}
		return content;
	}
	
	/**
	 * Takes token_type before token, the reverse of executeHttpPost, so callers must pass them in
	 * this order. Returns the body read by getResponseBody, without line separators or NaN
	 * replacement, or null after any exception.
	 */
	public static String HeavyWebServices(String url, String json,
			String token_type, String token ) {
		String responseBody = null;
		
		try {
			// Execute request
			HttpClient httpclient = new DefaultHttpClient();
			Log.v(TAG, "after http client creator");
			HttpPost httpRequest = new HttpPost(url);
			Log.v(TAG, "after http post creator");
			httpRequest.setHeader("Content-type", "application/json");
			HttpParams httpParameters = new BasicHttpParams();
			httpRequest.setParams(httpParameters);	
			Log.v(TAG, "after set header json");
			StringEntity se = new StringEntity(json);
			Log.v(TAG, "after entity creation");
			se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,"application/json"));
			Log.v(TAG, "after encoding entity");
			httpRequest.setEntity(se);
			Log.v(TAG,"after setting entity"+httpRequest.getURI());
			httpRequest.setHeader("ClientID", CLIENT_ID);
			String auth = token_type + " "
					+ token;
			httpRequest.setHeader("Authorization", auth);
			httpRequest.setHeader("ClientID", "YOUR_CLIENT_ID");
			HttpResponse response = httpclient.execute(httpRequest);
			Log.v(TAG, "after ejecuting response");
			// Get the response
			HttpEntity httpEntity = response.getEntity();
			// A null entity makes getResponseBody throw IllegalArgumentException; the catch below
			// then leaves responseBody null.
			responseBody = getResponseBody(httpEntity);		
			Log.v("[POST REQUEST]", "Complete");
			
		} catch (Exception e) {
			Log.v("[POST REQUEST]", "Network exception" + e);
			Log.v("[POST REQUEST]", "exception");
		}
		return responseBody ;
	}
	
	/**
	 * Reads the whole entity body as UTF-8 text, joining its lines without separators.
	 * @param entity response entity, must not be null
	 * @return the body, or an empty string when the entity has no content
	 * @throws IOException
	 * @throws ParseException
	 */
	public static String getResponseBody(final HttpEntity entity) throws IOException, ParseException {
	    if (entity == null) {
	        throw new IllegalArgumentException("HTTP entity may not be null");
	    }
	    InputStream instream = entity.getContent();
	    if (instream == null) {
	        return "";
	    }
	    // An unknown length is reported as -1 and passes; only a declared length above
	    // 2,147,483,647, for example 3,000,000,000, is rejected.
	    if (entity.getContentLength() > Integer.MAX_VALUE) {
	        throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
	    }
	    // Always decodes as UTF-8, whatever charset the response declares.
	    Reader reader = new InputStreamReader(instream, "UTF-8");
	    StringBuilder buffer = new StringBuilder();

	    try {
	        BufferedReader bufferedReader = new BufferedReader(reader);
	        String readLine;
	        while(((readLine = bufferedReader.readLine()) != null)) {
	           // Lines are joined with nothing between them, so a body of "{" newline "}" comes
	           // back as "{}".
	           buffer.append(readLine);
	        }   
	    } finally {
	       instream.close();
	       reader.close();
	    }
	    return buffer.toString();
	    } 
	
}
