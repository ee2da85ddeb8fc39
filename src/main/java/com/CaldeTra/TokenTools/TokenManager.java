/*
 * Caches access tokens per scope and fetches new ones from a token endpoint, using either the
 * client id alone or a username and password. Each fetch runs in a Runnable passed to
 * TaskManager.startDownload, so both fetch methods return the placeholder "token" at once. The
 * result arrives later as a Handler message whose Bundle holds TOKEN and, on success, TOKENTYPE.
 * SetToken stores a successful reply in the shared static tables, where TokenRequest can read it
 * back for the same scope.
 */
package com.CaldeTra.TokenTools;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.CaldeTra.Networking.TaskManager;
import com.CaldeTra.Registration.ApiObjects.RequestForms.LoginRequest;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenManager {
	
	/**
	 * Both tables are keyed by scope and kept in step: tokens holds access_token and tokensType
	 * holds token_type. Hashtable synchronizes each single call.
	 */
	static Hashtable<String, String> tokens = new Hashtable<String,String>();
	static Hashtable<String, String> tokensType = new Hashtable<String,String>();
	static String url = "https://auth.example/api/server/token";
	static String OuthUrl = "https://auth.example/api/Server/Authenticate";
    private static TokenManager sInstance = new TokenManager(); 
    static String  TAG = "TOKEN_MANAGER";
    Thread thread;
    private static String CLIENT_ID = "YOUR_CLIENT_ID";

    
    
    private TokenManager(){}

    /**
     * The runnables read these fields when they run, so a change also reaches fetches that are
     * queued but have not yet started.
     */
    public static void setUrls(String tokenUrl, String authenticateUrl){
    	url = tokenUrl;
    	OuthUrl = authenticateUrl;
    }

    public static TokenManager getInstance(){
        return sInstance;
    }
    
    
    public static void cancelAll(){
    }
    
    /**
     * Returns {token, type} for a cached scope, or null when no access token is cached. The type
     * entry can be null on its own (see SetToken).
     */
    public static String[] TokenRequest(String scope) {
    	String token [] = new String [2];
    	token[0] = tokens.get(scope);
    	token[1]= tokensType.get(scope);
    	if((token[0]!= null))
    	{
    		Log.v(TAG, "TOKEN_EXIST");
    		return token;
    	}else
    	{
    		Log.v(TAG, " TOKEN_DONT_EXIST");
    		token = null;
    		return token;
    	}
    	
    }
    
   public static void RemoveToken(String scope) {
	   tokens.remove(scope);
	   tokensType.remove(scope);
   }
    
 public static String getJson(String scope) {
	   
	 	String result = null ;
	    try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("client_id", CLIENT_ID);
			jsonObj.put("scope",scope);
		    result = jsonObj.toString();
		} catch (JSONException e) {
			Log.v(TAG, " ERROR GETTING JSON");
		}
		return result;
	   
   }
   
   
public static String getOuthJson(String scope, LoginRequest info) {
	   
	 	String result = null ;
	    try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("client_id", CLIENT_ID);
			jsonObj.put("scope",scope);
			jsonObj.put("Username", info.getUsername());
			jsonObj.put("Password", info.getPassword());
		    result = jsonObj.toString();
		    Log.v(TAG, " GETTING JSON");
		} catch (JSONException e) {
			Log.v(TAG, " ERROR GETTING JSON");
		}
		return result;
	   
   }
   
   /**
    * Parses the reply as JSON and returns true only when both access_token and token_type are
    * present. The token is stored before the type is read, so a reply that lacks only token_type
    * leaves the token cached while returning false. A non-JSON reply such as NO_RESPONSE throws
    * before anything is stored.
    */
   public static boolean SetToken(String scope,String json) {
	   boolean token = false;
	   try {
		 JSONObject jObject = new JSONObject(json);
		 tokens.put(scope,jObject.getString("access_token"));
		 tokensType.put(scope, jObject.getString("token_type"));
		 token = true;
	} catch (JSONException e) {
	}
	   return token;
   }
   
   
   public static String getNewToken(final String scope,final Handler handler){
	   Runnable run = new Runnable() {

	        @Override

	        public void run()  {

	            try {
	            	
	            	// Posts the client id and scope. A failed connection yields NO_RESPONSE, which
	            	// SetToken rejects, so the handler receives a null TOKEN.
	            	String response = (new TokenComunicator()).executeHttpPost(url, null, getJson(scope));
	            	Log.v(TAG, " THREAD RESPONSE " + response.length());
	            	if (SetToken(scope, response)) {
						Message msg = new Message();
						Bundle data = new Bundle();
						data.putString("TOKEN", TokenRequest(scope)[0]);
						data.putString("TOKENTYPE", TokenRequest(scope)[1]);
						msg.setData(data);
						Log.v(TAG, " SETTING TOKEN");
						handler.sendMessage(msg);
					
					}else {
						Message msg = new Message();
						Bundle data = new Bundle();
						data.putString("TOKEN", null);
						Log.v(TAG, " SETTING NULL TOKEN");
						msg.setData(data);
						handler.sendMessage(msg);
					}
	
	            } catch (Exception e) {
	                // An exception, such as a read time-out, reports a null TOKEN like any failure.
	                // SimpleRequest asks with no handler, and is told nothing.
	                e.printStackTrace();
	                if (handler != null) {
	                	Message msg = new Message();
	                	Bundle data = new Bundle();
	                	data.putString("TOKEN", null);
	                	msg.setData(data);
	                	handler.sendMessage(msg);
	                }
	            }
	        }

	    };
	    
	    TaskManager.startDownload(run);
	    
      return "token";  
   }
    
   
   /**
    * Unlike getNewToken, this method needs a non-null handler on every path, including the
    * exception path.
    */
   public static String getAuthToken(final String scope,final Handler handler,final LoginRequest info){
	   Runnable run = new Runnable() {

	        @Override

	        public void run()  {

	            try {
	            	// The body adds Username and Password to the client id and scope.
	            	String response = (new TokenComunicator()).executeHttpPost(OuthUrl, null, getOuthJson(scope, info));
	            	Log.v(TAG, " THREAD RESPONSE " + response.length());
	            	if (SetToken(scope, response)) {
						Message msg = new Message();
						Bundle data = new Bundle();
						data.putString("TOKEN", TokenRequest(scope)[0]);
						data.putString("TOKENTYPE", TokenRequest(scope)[1]);
						msg.setData(data);
						Log.v(TAG, " SETTING TOKEN");
						handler.sendMessage(msg);
					
					}else {
						// on failure the raw server response is handed back instead of a token
						Message msg = new Message();
						Bundle data = new Bundle();
						data.putString("TOKEN", response);
						Log.v(TAG, " SETTING NULL TOKEN");
						msg.setData(data);
						handler.sendMessage(msg);
					}
	
	            } catch (Exception e) {
	                e.printStackTrace();
	                Message msg = new Message();
	                Bundle data = new Bundle();
	                data.putString("TOKEN", null);
	                msg.setData(data);
	                handler.sendMessage(msg);
	            }
	        }

	    };
	    
	    TaskManager.startDownload(run);
	    
    return "token";  
   }
   
}
