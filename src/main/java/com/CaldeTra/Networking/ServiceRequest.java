/*
 * Runs a blocking Comunicator POST through TaskManager.startDownload. It then sends the response
 * string to a Handler in a Bundle under the key RESPONSE, the key RequestService's handlers read.
 */
package com.CaldeTra.Networking;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class ServiceRequest {
	static String TAG = "SERVICE_REQUEST";
	static String RESPONSE = "RESPONSE";
	String CLIENT_ID=" YOUR_CLIENT_ID";
	
	
	/**
	 * The response may be "NO_RESPONSE". If executeHttpPost throws, the stack trace is printed and
	 * no message is sent, so the handler gets no reply at all.
	 */
	public static void GetWebService(final String json,final String requestUrl, final String token, final String token_type,final Handler _handler){
		Runnable run = new Runnable(){	

			@Override
			public void run() {
				try{
					Handler handler=_handler;
					final String response = new Comunicator().executeHttpPost(requestUrl, null, json, token, token_type);
					Log.v("sending","SENDING request");
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putString(RESPONSE, response);
					msg.setData(bundle);
					handler.sendMessage(msg);	
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
		};
		TaskManager.startDownload(run);

	}
	
	public static void GetHeavyWebService(final String json,final String requestUrl, final String token, final String token_type,final Handler _handler){
		Runnable run = new Runnable(){	

			@Override
			public void run() {
				try{
					Handler handler=_handler;
					// Passes token_type before token, as HeavyWebServices expects; a null body
					// from a failed call is still sent to the handler.
					final String response = Comunicator.HeavyWebServices(requestUrl, json, token_type, token);
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putString(RESPONSE, response);
					msg.setData(bundle);
					handler.sendMessage(msg);	
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
		};
		TaskManager.startDownload(run);

	}

}
