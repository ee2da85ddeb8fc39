/*
 * List adapter that shows one row per appointment in the list it was given, with the practice
 * name, a detail-formatted start date and its time. The list is held by reference, so changes to
 * it appear once the adapter is told its data changed.
 */
package com.CaldeTra.Appointments;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Appointment;
import com.CaldeTra.Main.R;
import com.CaldeTra.Tools.CalendarTools;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AppointmentsAdapter extends BaseAdapter {
	
	private  Context context;
	private ArrayList<Appointment> upCommingList;
	private static String TAG = "AppointmentsAdapter";
	
	public AppointmentsAdapter(Context context, ArrayList<Appointment>  upCommingList)
	{
		this.context = context;
		this.upCommingList = upCommingList;
	}
	
	@Override
	public int getCount() {
		return upCommingList.size();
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

		// Inflates a fresh row on every call; the context must be an Activity for its layout
		// inflater.
		convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.appointment_item, null);
		
		TextView date_field = (TextView) convertView.findViewById(R.id.date_field2);
		TextView practice_name = (TextView) convertView.findViewById(R.id.practice_name);
		TextView practice_time = (TextView) convertView.findViewById(R.id.appointment_time);
		
		
		practice_name.setText(upCommingList.get(position).getPractice().getName());
		
		
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"); //Desired format
		Date date;
		try {
			// Start dates use the pattern with a numeric offset, and CalendarTools does the
			// display formatting; if parsing fails, the date and time fields keep whatever the
			// layout gives them while the row still shows the practice name.
			date = formatter.parse(upCommingList.get(position).getStartDate());
			String da = CalendarTools.setDateFormat(date , "detail");
			date = formatter.parse(upCommingList.get(position).getStartDate());
			Log.v("HOURS", "HOURS"+date.getHours());
			date_field.setText(da);
			practice_time.setText(CalendarTools.getTime(date));
		
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return convertView;
	}
	
	
	/*
	 * Method that sets the date from todays date + increment
	 * @param increment the amount of days we want to increase/decrease from the actual date
	 */
	public String getDate(int increment) throws ParseException
	{
		// No offset in this pattern, unlike the one getView parses.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

		Calendar calendar = Calendar.getInstance();
		Date myDate = calendar.getTime();

		calendar.setTime(myDate);
		// Calendar.add rolls over month and year ends; increment -1 gives yesterday at the current
		// clock time, 7 the same time a week ahead.
		calendar.add(Calendar.DAY_OF_YEAR, increment);
		Date previousDate = calendar.getTime();
		String result = dateFormat.format(previousDate);
		
		return result;
		
	}

}
