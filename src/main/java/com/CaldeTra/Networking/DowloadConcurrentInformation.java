/*
 * Subclass of RequestService whose second constructor keeps a ConcurrentRequest and a string array
 * and builds its own progress dialog. startRequest is overridden with an empty body, so the
 * inherited token flow does not start through it. The inner AsyncTask posts the same JSON body to
 * one fixed endpoint once for each argument it gets. It uses the token and token type held by the
 * enclosing object and collects the response strings.
 */
package com.CaldeTra.Networking;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONObject;

public class DowloadConcurrentInformation extends RequestService {

	String[] list;
	ConcurrentRequest c_state;

	public DowloadConcurrentInformation(TokenState state, int Type,
			Context context) {
		super(state, Type, context);
		this.list = list;

	}
	
	public DowloadConcurrentInformation(ConcurrentRequest state, int Type,
			Context context, String[] list) {
		// Passes a null TokenState, then replaces the dialog the base constructor built with one
		// set up the same way.
		super(null, Type, context);
		this.list = list;
		this.c_state = state;
		progress = new ProgressDialog(context);
		progress.setTitle("Loading");
		progress.setCancelable(false);
		progress.setMessage("Wait while loading...");

	}
	
	@Override
	public void startRequest() {
		
	}

	private class DownloadFilesTask extends
			AsyncTask<String, Integer, ArrayList<String>> {

		@Override
		protected ArrayList<String> doInBackground(String... url) {
			// Only calls that do not throw add an entry, so the list can be shorter than the
			// argument list and its indices need not match the arguments.
			ArrayList<String> folderInfo = new ArrayList<String>();
			for (String s : url) {
				try {
					
					JSONObject obj = new JSONObject();
					JSONObject encryp=new JSONObject();
					encryp.put("EncryptedValue", "246061202207244111238201067095004031140243170237");
					obj.put("PersonId",encryp);
					String json = obj.toString();
					Log.v("CONCURRENT", "request prepared");
					String response;

					String url1="https://api.vendor.example/api/PatientMessaging/GetFolders";
					// Reads token and tokenType from the enclosing object at call time; if they
					// were never set, the Authorization header becomes "null null".
					response = new Comunicator().executeHttpPost(url1, null, json,
							DowloadConcurrentInformation.this.token,
							DowloadConcurrentInformation.this.tokenType);
					folderInfo.add(response);	

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return folderInfo;
		}

		@Override
		protected void onPostExecute(ArrayList<String> folderInfo) {
			Log.v("ASYNC", "FINALLY END");
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

	}

	public interface ConcurrentRequest {

	}

}
