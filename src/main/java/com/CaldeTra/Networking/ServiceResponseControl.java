/*
 * Turns a raw web-service reply into one outcome, and the choice is made inside the constructor
 * itself, so building the object is the dispatch. A reply of exactly NO_RESPONSE shows a
 * network-problem or timeout notice, depending on HasInternet. Any other reply must parse as a
 * JSON object. A body that mentions token then asks the caller to retry, one that carries the
 * server's error phrase shows a server-error notice, and the rest go to AfterRequest. The second
 * constructor runs the same steps and also dismisses the caller's progress dialog on each path
 * that ends in a notice.
 */
package com.CaldeTra.Networking;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceResponseControl 
{
	DialogInterface dialog;
	OnResponse press = null;
	/**
	 * Callbacks the caller supplies: RetryRequest for replies that mention a token, and
	 * AfterRequest for every other well-formed JSON reply that is not a server error.
	 */
	public interface OnResponse 
	{
		 void AfterRequest();
		 void RetryRequest();
	}
	AlertDialog.Builder builder ;
	
	
	
	String message;
	Context context;
	public ServiceResponseControl(Context context, String message, OnResponse press )
	{
		this.press = press;
		this.context = context;
		this.message =  message;
		this.builder = new AlertDialog.Builder(context);;
		
		
		this.press = press;
		// Only the local copy is rewritten; the message field keeps the reply as received.
		message = message.replace("NaN", "null");
		if (message.equals("NO_RESPONSE"))
		{
			
				if(HasInternet()==false)
				{
					ProblemsNotifications.NetworkProblem(context);
				}
				else
				{
					ProblemsNotifications.TimeOut(context);
				}
			
		}
		else
		{
			try
			{
				// Throws JSONException when the response is not a JSON object
				new JSONObject(message);
							
				// A plain substring test on the whole body, so a reply such as
				// {"error":"invalid_token"} leads to a retry, and so does any reply containing a
				// key named token.
				if (message.contains("token"))
				{
				Log.v("", "TOKEN ERROR");	
				press.RetryRequest();
				}
				else if (message.contains("An error has occurred"))
				{
					Log.v("", "SERVER ERROR");
					ProblemsNotifications.ServerError(context);
				}
				else 
				{	
					press.AfterRequest();
				}
			
			}
			catch (JsonSyntaxException e)
			{
				// org.json never throws Gson's JsonSyntaxException, so this catch only sees one
				// raised later in the try block, such as inside a callback.
				Log.v("", "JSON ERROR" +e);
				if (message.contains("token"))
				{
					press.RetryRequest();
					Log.v("", "TOKEN ERROR" + e);
				}
				else
				{
					Log.v("", "SERVER ERROR" + e);
					ProblemsNotifications.ServerError(context);					
				}
			}
			
			catch ( JSONException e )
			{   
				Log.v("", "SERVER ERROR" +e);
				ProblemsNotifications.ServerError(context);
			}		
		}
	}
	
	public ServiceResponseControl(Context context, String message, OnResponse press, ProgressDialog dialog )
	{
		this.press = press;
		this.context = context;
		this.message =  message;
		this.builder = new AlertDialog.Builder(context);;
		
		
		this.press = press;
		message = message.replace("NaN", "null");
		if (message.equals("NO_RESPONSE"))
		{
			
			dialog.dismiss();
			
			if(HasInternet()==false)
			{
				ProblemsNotifications.NetworkProblem(context);
			}
			else
			{
				ProblemsNotifications.TimeOut(context);
			}
			
		}
		else
		{
			try
			{
				// Throws JSONException when the response is not a JSON object
				new JSONObject(message);
							
				if (message.contains("token"))
				{
				Log.v("", "TOKEN ERROR");	
				press.RetryRequest();
				}
				else if (message.contains("An error has occurred"))
				{
					Log.v("", "SERVER ERROR");
					ProblemsNotifications.ServerError(context);
					// The dialog is dismissed only on notice paths; on retry or success the
					// progress dialog is left open.
					dialog.dismiss();
				}
				else 
				{	
					press.AfterRequest();
				}
			
			}
			catch (JsonSyntaxException e)
			{
				Log.v("", "JSON ERROR" +e);
				if (message.contains("token"))
				{
					press.RetryRequest();
					Log.v("", "TOKEN ERROR" + e);
				}
				else
				{
					Log.v("", "SERVER ERROR" + e);
					ProblemsNotifications.ServerError(context);					
					dialog.dismiss();
				}
			}			
			catch ( JSONException e )
			{   
				Log.v("", "SERVER ERROR" +e);
				dialog.dismiss();
				ProblemsNotifications.ServerError(context);
			}		
		}
	}
	/**
	 * Counts only mobile and Wi-Fi networks that are connected or connecting, and a null
	 * NetworkInfo counts as absent. When it returns false it also shows a toast, so the
	 * NO_RESPONSE path pairs that toast with the network notice.
	 */
	public boolean HasInternet()
    { 
		ConnectivityManager connec =   (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean has3g=false;
		boolean hasWifi=false;
		boolean internet=false;
		NetworkInfo mobileInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		has3g= mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		hasWifi= wifiInfo != null && wifiInfo.isConnectedOrConnecting();
		System.out.println(""+has3g+" net "+hasWifi);
		
		if(has3g || hasWifi)
		{
			internet=true;
		}
		else {
			internet=false;
			Toast.makeText(context, "Please make sure your Network Connection is ON ", Toast.LENGTH_LONG).show();
		}
		
		
		return internet;
    }
}
