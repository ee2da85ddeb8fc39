/*
 * Shared constants for push registration: the sender id passed to register, and the preference
 * keys under which the registration id and the app version code are saved.
 */
package com.CaldeTra.GMCIntegration;

public class GlobalVariables {

	/**
	 * getSENDER_ID returns this field, which is neither private nor final, and not the final
	 * senderId on the next line.
	 */
	static String SENDER_ID = "YOUR_GCM_SENDER_ID";
	private final static String senderId = "YOUR_GCM_SENDER_ID";
	private final static String mainUrl = "http://your_server.com/";
	public static final String EXTRA_MESSAGE = "message";
	public static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	
	// MOBILE DEVICE DATA //
	
	public static synchronized String 	getSENDER_ID(){return SENDER_ID;}
	
	public static synchronized String 	getmainUrl(){return mainUrl;}
	
	public static synchronized String 	EXTRA_MESSAGE(){return EXTRA_MESSAGE;}
		
	public static synchronized String 	getPROPERTY_REG_ID(){return PROPERTY_REG_ID;}
		
	public static synchronized String	getPROPERTY_APP_VERSION(){return PROPERTY_APP_VERSION;}
	
	public static synchronized int getPLAY_SERVICES_RESOLUTION_REQUEST(){return PLAY_SERVICES_RESOLUTION_REQUEST;}
	
	
}
