/*
 * Performs blocking HTTP GET and POST requests with the Apache client and returns each response
 * body as a string. The static helpers open the request and return the raw body stream, or null
 * after logging any failure. The instance methods read that stream line by line and join the
 * lines, closing the reader in a finally block so it is also closed when reading throws.
 */
package com.CaldeTra.TokenTools;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TokenComunicator {
	

	public String executeHttpGet(String URL) throws Exception {
		BufferedReader in = null;
		try {
			
			InputStream is = getInputStreamFromUrlGet(URL);
			in = new BufferedReader(new InputStreamReader(is));
			StringBuffer sb = new StringBuffer("");
			String line = "";
			String NL = System.getProperty("line.separator");
			// readLine strips each terminator and the platform separator is appended instead, so a
			// body "a\nb" comes back as "a\nb\n" where the separator is "\n".
			while ((line = in.readLine()) != null) {
				sb.append(line + NL);
			}
			in.close();
			String page = sb.toString();
			Log.d("BBB", "buffer page returned" + page);
			return page;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Log.d("BBB", "buffer " + e.toString());
				}
			}
		}
	}

	/**
	 * If no stream arrives because the connection or request failed, the marker string NO_RESPONSE
	 * is returned in place of a body. This lets callers tell a missing reply from an empty body,
	 * which returns "".
	 */
	public String executeHttpPost(String URL ,ArrayList<NameValuePair> nameValuePairs, String json) throws Exception {
		Log.v("TAG", "executeHttpPost");
		BufferedReader in = null;
		try {
			Log.v("TAG", " try getInputStreamFromUrlPost");
			InputStream is = getInputStreamFromUrlPost(URL,nameValuePairs,json);
		
			if (is!=null){
				InputStreamReader isr = new InputStreamReader(is); 
				Log.v("TAG", " try getInputStreamFromUrlPost !null");
				in = new BufferedReader(isr);  
				StringBuffer sb = new StringBuffer("");
				String line = "";
				String NL = System.getProperty("line.separator");
				while ((line = in.readLine()) != null) {
					Log.v("TAG", " try read line");
					sb.append(line + NL);
				}
				in.close();
				String page = sb.toString();
				// the response may carry an access token, so only its size is logged
				Log.d("BBB", "buffer page returned" + page.length());
				return page;
			}else
			{
				Log.d("BBB", "buffer NO RESPONSE");
				return "NO_RESPONSE";
			}
		}finally {
			if (in != null) {
				try {
					in.close();
					
				} catch (IOException e) {
					Log.d("BBB", "buffer " + e.toString());
				}
			}
		}
	}
	
	/**
	 * The client keeps its default timeouts. Any exception, including a failed connection, is
	 * logged and leaves the result null.
	 */
	public static InputStream getInputStreamFromUrlGet(String url) {
		   InputStream content = null;
		   try {
		    HttpClient httpclient = new DefaultHttpClient();
		    HttpGet httpRequest=new HttpGet(url);
		    HttpResponse response = httpclient.execute(httpRequest);
		    content = response.getEntity().getContent();
		   } catch (Exception e) {
			   Log.v("[GET REQUEST]", "Network exception", e);
		   }
		   return content;
		}
	
	
	
	 /**
	  * Sends json as the request body with a JSON content type. The returned stream is the unread
	  * response body, which the caller must read and close.
	  */
	 public static InputStream getInputStreamFromUrlPost(String url,ArrayList<NameValuePair> nameValuePairs,String json) {
		
		   InputStream content = null;
		   try {
		    HttpClient httpclient = new DefaultHttpClient();
		    HttpPost httpRequest=new HttpPost(url);
		    HttpParams httpParameters = new BasicHttpParams();
		    // Both limits are in milliseconds: ten seconds to connect, and ten seconds without
		    // data while reading. Exceeding either makes the method return null.
		    int timeoutConnection = 10000;
		    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		    int timeoutSocket = 10000;
		    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		    
		    httpRequest.setParams(httpParameters);
		    
		    httpRequest.setHeader("Content-type", "application/json");
		    StringEntity se = new StringEntity(json); 
		    se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
		    Log.v("TAG", " FUNCTION getInputStreamFromUrlPost");
		    httpRequest.setEntity(se);
		    httpRequest.setEntity(new StringEntity(json));
		    Log.v("TAG", "before executing ");
		    HttpResponse response = httpclient.execute(httpRequest);
		    Log.v("TAG", "after executing ");
		    content = response.getEntity().getContent();
		   } catch (Exception e) {
			   Log.v("[POST REQUEST]", "Network exception" + e);
		   }
		   Log.v("TAG", " FUNCTION getInputStreamFromUrlPost RETURN " + content);
		   return content;
		}
	  
	
	
}
