/*
 * Shows the privacy policy page in a WebView; the layout is set and the page load started before
 * the base class onCreate runs.
 */
package com.CaldeTra.Settings;

import android.os.Bundle;
import android.webkit.WebView;

import com.CaldeTra.BaseActivities.PostLoginScreens;
import com.CaldeTra.Main.R;

public class ActivityPrivacyPolicy extends PostLoginScreens
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
				
		setContentView(R.layout.privacy_policy);
		WebView wv = (WebView) findViewById(R.id.webView1);
		wv.loadUrl("http://legal.vendor.example/privacypolicy.html");
		super.onCreate(savedInstanceState);

			
		
	}
	

	
	

}
