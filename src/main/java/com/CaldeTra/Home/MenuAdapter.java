/*
 * Adapter that turns a list of strings into drawer rows: each row inflates item_menu, sets its
 * title text and applies the app fonts. The list is copied once, so its count and contents are
 * fixed at construction.
 */
package com.CaldeTra.Home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CaldeTra.Main.R;
import com.CaldeTra.Tools.Utils;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {
	Context context;
    ArrayList<String> titles;
    
    //FILL THE ADAPTER
	public MenuAdapter(Context context, ArrayList<String> titles) {
		super();
		this.context = context;
		// Taking a copy keeps later changes to the caller's list out of this adapter's count and
		// rows.
		this.titles = new ArrayList<String>(titles);
	}
	
	@Override
	public int getCount() {
		return titles.size();
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call; the context must be an Activity.
		View rowView = ((Activity)context).getLayoutInflater().inflate(R.layout.item_menu, null);
		TextView title = (TextView)rowView.findViewById(R.id.title_text);
		title.setText(titles.get(position));
		
		// Runs the font setup on each row, before the override is applied to that row.
		Utils.initializeFonts(context);
		Utils.overrideFonts(context, rowView);
		
		return rowView;
	}
}
