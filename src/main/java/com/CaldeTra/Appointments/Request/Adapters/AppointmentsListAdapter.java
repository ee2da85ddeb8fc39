/*
 * Feeds an ExpandableListView with one group per AvailableProviders entry, labelled with the
 * provider's name, and one child per appointment slot, labelled with the slot's start time. Every
 * row is freshly inflated from the Activity passed to the constructor, and the app fonts are then
 * applied through Utils. getGroup and getChild return null and every id is 0, so the list works on
 * positions alone.
 */
package com.CaldeTra.Appointments.Request.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.CaldeTra.Appointments.ApiObjects.Appointment.AvailableProviders;
import com.CaldeTra.Main.R;
import com.CaldeTra.Tools.CalendarTools;
import com.CaldeTra.Tools.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AppointmentsListAdapter extends BaseExpandableListAdapter {
	Context context;
	Activity activity;
	ArrayList<AvailableProviders> list;

	public AppointmentsListAdapter(Context context, ArrayList<AvailableProviders> list ) {
		this.context = context;
		activity = (Activity) context;
		
		this.list = list;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		View view = activity.getLayoutInflater().inflate(R.layout.item_time, null);
		int numbers = list.get(groupPosition).getAppointmentSlots().size();
		
		TextView text = (TextView) view.findViewById(R.id.appointment_hour);
		
		try {
		     // Z matches a numeric offset such as +0100, so a start date must look like
		     // yyyy-MM-ddTHH:mm:ss followed by that offset.
		     DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		     Date dateTime = formatter.parse(list.get(groupPosition).getAppointmentSlots().get(childPosition).getStartDate());
		     String hour = CalendarTools.getTime(dateTime);
		     text.setText(hour);
		} catch (Exception e) {
		    // Any failure here, a bad date or a missing slot, shows the no-appointments text
		    // instead of a time.
		    text.setText(R.string.no_appointments);
		}
		
		// The fonts are set up and applied again for every row, since convertView is never reused.
		Utils.initializeFonts(context);
		Utils.overrideFonts(context, view);
		return view;
		
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The slot list must not be null; an empty one gives a provider group with no children.
		int count = list.get(groupPosition).getAppointmentSlots().size();
		return count;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		View view = activity.getLayoutInflater().inflate(R.layout.item_appointmet, null);
		TextView provider_name = (TextView) view.findViewById(R.id.provider_name);
		
		// Each entry needs a provider; a null one throws here.
		provider_name.setText(list.get(groupPosition).getProvider().getName());
		
		Utils.initializeFonts(context);
		Utils.overrideFonts(context, view);
		
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
