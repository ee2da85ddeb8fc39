/*
 * Supplies a ViewPager with a fixed run of pages, each inflated from item_appointments and holding
 * an expandable list and a date label. instantiateItem attaches each page to the pager and returns
 * the page view itself as its key, so isViewFromObject compares by identity and destroyItem
 * removes that same view. The date on each page is today moved forward by the page's position in
 * days. The constructor's context must be an Activity, because it is cast at once and its layout
 * inflater builds every page.
 */
package com.CaldeTra.Appointments.Request.Adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.CaldeTra.Main.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AppointmentsAdapter extends PagerAdapter {

	private final Context context;
	Activity activity;
	String [] dummyPracticeName = {"Brierley Medical Centre,","Huddersfield Road Surgery","Kingswell Surgery PMS Practice","Penistone Group PMS Practice","Bawtry And Blyth Medical","North Leverton Surgery"};
	String [] dummyHour = {"9:40am","10:15pm","1:20am","8:35pm"};
	
	public AppointmentsAdapter(Context context) {
		this.context = context;
		activity = (Activity) context;
	}

	@Override
	public int getCount() {
		// The count is fixed at 20, so the pages cover today through the 19 days after it.
		return 20;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// The key is the page view, so identity is enough; the cast throws if the key is not a
		// LinearLayout.
		return arg0 == ((LinearLayout) arg1);
	}

	@Override
	public Object instantiateItem(View collection, int position) {
		View view = ((Activity) context).getLayoutInflater().inflate(
				R.layout.item_appointments, null);
		TextView view1 = (TextView) view.findViewById(R.id.textView1);
		
		ViewPager vp = ((ViewPager) collection);
		// The page must be attached here, because destroyItem later removes it from the pager by
		// the same view.
		vp.addView(view);
		
		// *** List
		ExpandableListView appointmentList = (ExpandableListView) view.findViewById(R.id.appointments_list);
		// Listener for Click on Day
	     appointmentList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
	    	 @Override
				public boolean onChildClick(ExpandableListView parent, View v,
						int groupPosition, int childPosition, long id) {
	    		 Log.v("skt", "clicked parent " + groupPosition + " child " + childPosition);
	    		 
	    		 getRandomBoolean();
	    		 	    		 
	    		 return false;
	    		    	 }
	     });
		
		
		TextView date = (TextView) view.findViewById(R.id.date);
		try {
			// Position counts days from today, so position 3 on a Monday shows Thursday; if a
			// ParseException is thrown the label keeps its layout text.
			date.setText(getDate(position));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		
		return view;
		
	}
	
	public static boolean getRandomBoolean() {
		   // Math.random returns a value in [0, 1), so the result is true about half the time.
		   return Math.random() < 0.5;
		}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		final ViewPager vp = ((ViewPager) collection);
		vp.removeView(((LinearLayout) view));
	}

	@Override
	public void finishUpdate(View arg0) {

	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	@Override
	public Parcelable saveState() {
		// Returning null means the pager keeps no adapter state when it is saved and restored.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {

	}
	
	// *** Utils
	public String RandomInformation(String []dummyArray){
		// Math.random()*length lies in [0, length) and the int cast truncates, so 0.99*6 gives
		// index 5; an empty array throws ArrayIndexOutOfBoundsException.
		return dummyArray[(int) (Math.random()*dummyArray.length)]; 
	}
	
	public String getDate(int increase) throws ParseException{
		// The pattern gives a short weekday, month and day label in the device's default locale
		// and time zone.
		DateFormat dateFormat = new SimpleDateFormat("EEE, MMM d");
		Calendar calendar = Calendar.getInstance();
		Date myDate = calendar.getTime();
		calendar.setTime(myDate);
		// Move forward the given number of days from today.
		calendar.add(Calendar.DAY_OF_YEAR, increase);
		Date previousDate = calendar.getTime();		
		String result =  dateFormat.format(previousDate);
	    
	    return result;	    
	}
}
