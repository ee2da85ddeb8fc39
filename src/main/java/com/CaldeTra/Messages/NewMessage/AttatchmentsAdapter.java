/*
 * Lists attachment names as rows, one row per string in the list passed to the constructor. Each
 * row inflates item_attachment, puts the string into its file_name text view and applies the app
 * fonts.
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
import com.CaldeTra.Tools.Utils;

import java.util.ArrayList;

public class AttatchmentsAdapter extends BaseAdapter {

	ArrayList<String> attachmentList = new ArrayList<String>();
	Context context;
	
	public AttatchmentsAdapter(ArrayList<String> attachmentList,
			Context context) {
		super();
		// Keeps the caller's list rather than a copy, so later changes to it appear once the list
		// view redraws.
		this.attachmentList = attachmentList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return attachmentList.size();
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
		// The context must be an Activity; any other Context throws ClassCastException here.
		LayoutInflater inflater=((Activity) context).getLayoutInflater();  
		// A new row is inflated on every call and convertView is not reused.
		View view = inflater.inflate(R.layout.item_attachment, null);
		TextView txt = (TextView)view.findViewById(R.id.file_name);
		txt.setText(attachmentList.get(position));
		Utils.initializeFonts(context);
		Utils.overrideFonts(context, view);
		return view;
	}

}
