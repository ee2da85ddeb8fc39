/*
 * List adapter that shows each string in items as one settings menu row. The count follows the
 * list size, and each row is inflated from item_settings_menu with its string in the text view and
 * the app fonts applied. The context must be an Activity, since getView casts it to get a layout
 * inflater.
 */
package com.CaldeTra.Settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CaldeTra.Main.R;
import com.CaldeTra.Tools.Utils;

import java.util.ArrayList;

public class SettingsListAdapter extends BaseAdapter{

	ArrayList<String> items;
	Context context;
	Activity activity;

	public SettingsListAdapter(ArrayList<String> items, Context context){

		this.items=items;

		this.context = context;

		this.activity=activity;
	
	}
	
	

	@Override

	public int getCount() {

		return items.size();

	}



	@Override

	public Object getItem(int position) {

		return null;

	}



	@Override

	public long getItemId(int position) {

		return 0;

	}

	@SuppressLint("InflateParams")

	@Override

	public View getView(int position, View convertView, ViewGroup parent) {

		// The inflater is fetched from the context on every call; this cast fails with
		// ClassCastException for a context that is not an Activity.
		Activity activity = (Activity) context;

		LayoutInflater inflater = activity.getLayoutInflater();


			// A fresh row is inflated for every position. The text is read by index, so position
			// must be below items.size().
			convertView=inflater.inflate(R.layout.item_settings_menu, null);

			TextView name=(TextView) convertView.findViewById(R.id.textView1);

			name.setText(items.get(position));
			// Fonts are initialized and then applied to the row before it is returned.
			Utils.initializeFonts(context);
			Utils
			.overrideFonts(context, convertView);


		return convertView;

	}


}
