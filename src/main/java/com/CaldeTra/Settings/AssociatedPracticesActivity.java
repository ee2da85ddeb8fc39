/*
 * Shows the practices linked to the logged user and lets the user add more. On create it fetches
 * the list through an authenticated request, wraps it in an AssociatedListAdapter and sizes the
 * ListView to fit every row. The add screen is started with the user serialized as USER, and its
 * result extends the same list, which is then resized again.
 */
package com.CaldeTra.Settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.CaldeTra.BaseActivities.PostLoginScreens;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.ApiObjects.Practice.GetUserPractices;
import com.CaldeTra.Registration.ApiObjects.Practice.PracticeList;
import com.CaldeTra.Settings.Controller.AssociatedListAdapter;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class AssociatedPracticesActivity extends PostLoginScreens 
{

	ListView associatedPractices;
	int request = 1245;
	ArrayList<AssociatedPractices> ap = new ArrayList<AssociatedPractices>();
	AssociatedListAdapter adapter;
	List<PracticeList> PracticeList;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		setContentView(R.layout.activity_settings_associated_practices);
		super.onCreate(savedInstanceState);
		associatedPractices = (ListView) findViewById(R.id.listView1);
		Utils.initializeFonts(this);
        Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
        GetPracticesFromCurrentUser();
	}

	public void AddPractices(View view)
	{
		Intent intent = new Intent(this, SettingsAddaPracticeActivity.class);
		intent.putExtra("USER", AppTools.serializeObject(logged));
		// The result is handled in onActivityResult, which reads a NAME extra from the returned
		// data.
		startActivityForResult(intent, request);
	}

	public void GetPracticesFromCurrentUser()
	{
		RequestService rs = new RequestService(new RequestService.TokenState() 
		{
			@Override
			public void Request(String token, String tokenType, Handler handler) 
			{
				String url = getResources().getString(R.string.associated_practice);
				ServiceRequest.GetWebService("{}",url, token, tokenType, handler);
			}

			@Override
			public void NextStep(String response)
			{
				GetUserPractices gupr = gson.fromJson(response, GetUserPractices.class);
				if(gupr.getSuccess())
				{
					PracticeList = gupr.getPracticeList();
					adapter = new AssociatedListAdapter(context,PracticeList);
					associatedPractices.setAdapter(adapter);
					// The height is recomputed from the rows just loaded, since the ListView's own
					// height does not follow the row count.
					setListViewHeightBasedOnChildren(associatedPractices);
				}

			}
		}, RequestService.AUTHENTICATE, this);
		rs.startRequest();
	}

	/**
	 * Sets the list's height to the sum of its rows' natural heights plus the dividers between
	 * them. For example, three rows of 40 px with a 2 px divider give 120 + 2 × 2 = 124. An empty
	 * adapter gives 0, and a missing adapter leaves the height unchanged.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) 
	{
		ListAdapter listAdapter = listView.getAdapter(); 
		if (listAdapter == null) 
		{
			// pre-condition
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) 
		{
			View listItem = listAdapter.getView(i, null, listView);
			// A measure spec of 0 means UNSPECIFIED with size 0, so each row reports its natural
			// height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, hence count − 1; Math.max keeps the divider total at 0
		// for an empty list.
		params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/**
	 * Any returned data adds a row named from the "NAME" extra, whatever the request or result
	 * code, once PracticeList and adapter have loaded.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if(data != null && PracticeList != null)
		{
			PracticeList pl = new PracticeList();
			pl.setPracticeName(data.getExtras().getString("NAME"));
			PracticeList.add(pl);
			adapter.notifyDataSetChanged();
			setListViewHeightBasedOnChildren(associatedPractices);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

}
