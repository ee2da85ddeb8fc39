/*
 * Lists three settings entries and opens the matching screen when one is tapped. The tapped
 * position goes to Selector, so the order items are added in must match its switch cases. The
 * Associated Practices screen also receives the logged user serialized as the USER extra. The side
 * menu controller is closed whenever the activity stops.
 */
package com.CaldeTra.Settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.CaldeTra.BaseActivities.PostLoginScreens;
import com.CaldeTra.Home.LeftController;
import com.CaldeTra.Main.R;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Utils;

import java.util.ArrayList;

public class ActivitySettingsMain extends PostLoginScreens 
{

	ListView lista;
	LeftController lrc;
	ArrayList<String> items = new ArrayList<String>();
	String TAG = "ActivitySettingsMain";

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settings_main);

		items.add("Notifications");
		items.add("Privacy Policy");
		items.add("Associated Practices");
		lista = (ListView)findViewById(R.id.settings_list);
		lista.setAdapter(new SettingsListAdapter(items, this));
		lrc = new LeftController(this, 7);

		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{

			@Override
			public void onItemClick(AdapterView<?> adapter,View v, int pos, long id) 
			{
				Selector(pos);
			}
		});
		Utils.initializeFonts(this);
        Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
	
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Closes the side menu so it is not left open when the user returns to this screen.
		lrc.CloseMenu();

	}

	public void UserButton(View view) 
	{
		lrc.UserButton(view);
	}

	public void MenuButton(View view)
	{
		lrc.MenuButton(view);
	}


	/**
	 * Positions 0, 1 and 2 follow the order of items in onCreate: notifications, privacy policy,
	 * associated practices. Any other position does nothing.
	 */
	public void Selector(int pos)
	{

		switch(pos)
		{
		case 0:
			Intent intent = new Intent(this, ActivityNotificationsScreen.class);
			startActivity(intent);
			break;
		case 1:
			Intent intent3 = new Intent(this, ActivityPrivacyPolicy.class);
			startActivity(intent3);

			break;
		case 2:
			Intent intent2 = new Intent(this, AssociatedPracticesActivity.class);
			intent2.putExtra("USER", AppTools.serializeObject(logged));
			startActivity(intent2);
			break;
		default:
			break;
		}

	}


}
