/*
 * Supplies practice locations to an Android list view, one row per LocationList entry, showing its
 * name and first address line; getView builds each row from a new layout and applies the app fonts
 * to it.
 */
package com.CaldeTra.Registration.NoPin.Self.Controllers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CaldeTra.Main.R;
import com.CaldeTra.Registration.ApiObjects.Practice.LocationList;
import com.CaldeTra.Tools.Utils;

import java.util.List;

// Adapter that shows the list of practice locations

public class PracticeListAdapter extends BaseAdapter {
    Context context;
    /**
     * Kept by reference; its size at each getCount call sets the row count.
     */
    List<LocationList> LocationList;
   
    
   
    public PracticeListAdapter(Context context , List<LocationList> LocationList) {
            this.context=context;
            this.LocationList = LocationList;
    }
  
	@Override
	public int getCount() {
		return LocationList .size();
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
	    // Requires an Activity as the Context; any other Context throws ClassCastException here.
	    Activity a = (Activity) context;
	    View view = a.getLayoutInflater().inflate(R.layout.item_pratice_selection, null);
	    
	    TextView name = (TextView)view.findViewById(R.id.practice_name);
	    TextView adress = (TextView)view.findViewById(R.id.textView1);
	    name.setText(LocationList.get(position).getName());
	    // Throws if an entry's getAddress returns null.
	    adress.setText(LocationList.get(position).getAddress().getAddressLine1());
	    //Set up the font tool
		Utils.initializeFonts(context); 
		Utils.overrideFonts(context, view);
	     
	    return view;
	}
}
