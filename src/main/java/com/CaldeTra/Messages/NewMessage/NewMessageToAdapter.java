/*
 * Renders each User in the given list as a from_item row that shows only the first name, with the
 * app fonts applied to the row. Positions map directly into the list, so row i is users.get(i).
 */
package com.CaldeTra.Messages.NewMessage;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CaldeTra.Main.R;
import com.CaldeTra.Registration.UsersInformation.User;
import com.CaldeTra.Tools.Utils;

import java.util.ArrayList;

public class NewMessageToAdapter extends BaseAdapter {
	Context context;
	ArrayList<User> users;
	
	/**
	 * Stores the caller's list itself, so changes made to it later show when the list redraws.
	 */
	public NewMessageToAdapter(Context context, ArrayList<User> users) {
		super();
		this.context = context;
		this.users = users;
	}

	@Override
	public int getCount() {
		return users.size();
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
		// The context must be an Activity, otherwise the cast throws ClassCastException. A fresh
		// row is inflated for every position.
		LayoutInflater inflater=((Activity) context).getLayoutInflater();  
		View view = inflater.inflate(R.layout.from_item, null);
		TextView name = (TextView)view.findViewById(R.id.from_name);
		name.setText(users.get(position).getFirstName());
		Utils.initializeFonts(context);
		Utils.overrideFonts(context, view);
		return view;
	}

}
