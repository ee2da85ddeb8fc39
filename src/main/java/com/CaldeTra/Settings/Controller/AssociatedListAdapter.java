/*
 * List adapter that shows one row per PracticeList entry, each row a text view holding the
 * practice name. The row count follows the size of the list. The context passed to the constructor
 * must be an Activity, because the layout inflater used by getView is taken from it.
 */
package com.CaldeTra.Settings.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CaldeTra.Main.R;
import com.CaldeTra.Registration.ApiObjects.Practice.PracticeList;
import com.CaldeTra.Tools.Utils;

import java.util.List;

/**
 * the AssociatedListAdapter is a custom adapter
 *
 */
@SuppressLint("InflateParams")
public class AssociatedListAdapter extends BaseAdapter {

	List<PracticeList> ap;
	Context context;
	Activity activity;
	LayoutInflater inflater;

	/**
	 * simple constructor
	 */
	public AssociatedListAdapter(Context context, List<PracticeList> ap) {
		this.context = context;
		// This cast throws ClassCastException when the context is not an Activity, so the adapter
		// can only be built from an activity.
		this.activity = (Activity) context;
		this.inflater = activity.getLayoutInflater();
		this.ap = ap;

	}

	@Override
	public int getCount() {
		return ap.size();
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

		// A new row is inflated from item_selected_practices on each call. Its text comes from ap
		// at this position, so position must be below ap.size().
		convertView = inflater.inflate(R.layout.item_selected_practices, null);
		TextView txt = (TextView) convertView.findViewById(R.id.textView1);

		txt.setText(ap.get(position).getPracticeName());
		// Fonts are initialized first and then applied to every view in the new row.
		Utils.initializeFonts(context);
		
		Utils.overrideFonts(context, convertView);

		return convertView;
	}

}
