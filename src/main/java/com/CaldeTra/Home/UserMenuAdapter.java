/*
 * Adapter that shows a list of User objects as drawer rows, displaying each user's first name with
 * the app fonts. The users are copied once at construction, so later changes to the caller's list
 * have no effect here.
 */
package com.CaldeTra.Home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CaldeTra.Main.R;
import com.CaldeTra.Registration.UsersInformation.User;
import com.CaldeTra.Tools.Utils;

import java.util.ArrayList;

public class UserMenuAdapter extends BaseAdapter {
	Context context;
    ArrayList<User> titles;
    
    //FILL THE ADAPTER
	public UserMenuAdapter(Context context, ArrayList<User> titles) {
		super();
		this.context = context;
		// Copying the list fixes the count at construction time.
		this.titles = new ArrayList<User>(titles);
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
		// Inflates a new item_menu row on each call; the context must be an Activity.
		View rowView = ((Activity)context).getLayoutInflater().inflate(R.layout.item_menu, null);
		TextView title = (TextView)rowView.findViewById(R.id.title_text);
		// Only the first name is shown, so two users who share a first name look identical.
		title.setText(titles.get(position).getFirstName());
		
		Utils.initializeFonts(context);
		// Fonts are initialized and then applied to each row.
		Utils.overrideFonts(context, rowView);
		
		return rowView;
	}
}
