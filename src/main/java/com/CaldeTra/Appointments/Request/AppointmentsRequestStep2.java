/*
 * Runs the second booking step: after the layout is set it sends an authenticated search for free
 * slots, and a successful reply is split into one DailySchedule per day, starting today and
 * running up to the appointment's end date. AfterResponse then sets two ViewPagers over that same
 * dailySchedule list: one of fragments showing each day's providers and times, and one of day
 * labels that follows it while the user scrolls. The arrow buttons move both pagers together. The
 * inherited appointment must be set before the search is sent, since SearchForm reads its
 * practice, location, provider and dates.
 */
package com.CaldeTra.Appointments.Request;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.CaldeTra.Appointments.ApiObjects.Appointment.AppointmentSlots;
import com.CaldeTra.Appointments.ApiObjects.Appointment.AvailableProviders;
import com.CaldeTra.Appointments.ApiObjects.Appointment.DailySchedule;
import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;
import com.CaldeTra.Appointments.ApiObjects.Appointment.SearchAvailableAppointmentsRequest;
import com.CaldeTra.Appointments.ApiObjects.Appointment.SearchAvailableAppointmentsResponse;
import com.CaldeTra.Appointments.AppointmentsHomeActivity;
import com.CaldeTra.BaseActivities.AppointmentSection;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.CalendarTools;
import com.CaldeTra.Tools.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AppointmentsRequestStep2 extends AppointmentSection {
	private int pageSelected = 0;
	private boolean mPaused;
	private boolean LEFT;
	private int prevPos = 0;
	String TAG = "AppointmentsRequestStep2";
	private PagerAdapter mPagerAdapter;
	private ViewPager mPager, datePager;
	private android.support.v4.view.PagerAdapter dateAdapter;
	private String OriginContext;
	private TextView date;
	/**
	 * Index 0 is today; both pagers read this list by position, so it must be filled before
	 * AfterResponse sets their adapters.
	 */
	private ArrayList<DailySchedule> dailySchedule = new ArrayList<DailySchedule>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment_request_step2);
		// getAppointment runs before the search, because SearchForm reads the inherited
		// appointment when the request is sent.
		getAppointment();
		SearchAvailableAppointments();
		
	}

	public SearchAvailableAppointmentsRequest SearchForm() {
		SearchAvailableAppointmentsRequest form = new SearchAvailableAppointmentsRequest();
		// get practice ID
		form.setPracticeId(appointment.getPractice().getId());

		// get locations ids
		ArrayList<Id> LodationIds = new ArrayList<Id>();
		// Location and provider each go out as a one-element list taken from the current
		// appointment.
		LodationIds.add(appointment.getLocation().getId());

		// get provider ids
		ArrayList<Id> ProviderIds = new ArrayList<Id>();
		ProviderIds.add(appointment.getProvider().getId());

		form.setLocationIds(LodationIds);
		form.setProviderIds(ProviderIds);
		form.setAppointmentInsuranceType(appointment.getInsuranceType());

		// get appointment reason ID
		if (appointment.getAppointmentReason() != null) {
			form.setAppointmentReasonId(appointment.getAppointmentReason()
					.getId());
		} else {
			// With no reason chosen, the appointment type's id is sent as the reason id, so the
			// type must then be non-null.
			form.setAppointmentReasonId(appointment.getAppointmentType()
					.getId());
		}

		form.setStartDate(appointment.getStartDate());
		form.setEndDate(appointment.getEndDate());

		return form;
	}

	public void SearchAvailableAppointments() {

		// Request turns the form into JSON and sends it with the token it is given; NextStep gets
		// the raw JSON reply.
		RequestService rs = new RequestService(new RequestService.TokenState() {

			@Override
			public void Request(String token, String tokenType, Handler handler) {
				String form = gson.toJson(SearchForm());
				String url = getResources().getString(
						R.string.search_available_appointments);
				ServiceRequest
						.GetWebService(form, url, token, tokenType, handler);
			}

			@Override
			public void NextStep(String response) {
				SearchAvailableAppointmentsResponse _response = gson
						.fromJson(response,
								SearchAvailableAppointmentsResponse.class);
				// When success is false nothing more happens, so mPager stays null and the arrow
				// buttons stay inert.
				if (_response.isSuccess()) {
					// The schedule is built before AfterResponse, because the adapters take their
					// page counts from dailySchedule.
					CreateDailySchedule(_response);
					AfterResponse();
				}
			}
		}, RequestService.AUTHENTICATE, this);
		rs.startRequest();
	}

	public void AfterResponse() {
		// set schedules slides
		mPager = (ViewPager) findViewById(R.id.pager);
		mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
		mPager.setAdapter(mPagerAdapter);

		// Date Pager
		datePager = (ViewPager) findViewById(R.id.ViewPager01);
		dateAdapter = new DatePagerAdapter();
		datePager.setAdapter(dateAdapter);
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// Every scroll step of the main pager sets the date pager to the same index, which
				// keeps the two in step.
				datePager.setCurrentItem(mPager.getCurrentItem(), true);
			}

			@Override
			public void onPageSelected(int arg0) {
			}

		});

		// Any CONTEXT extra, whatever its value, switches the title to rescheduling.
		OriginContext = getIntent().getStringExtra("CONTEXT");
		if (OriginContext != null) {
			TextView title = (TextView) findViewById(R.id.appointment_title);
			title.setText("Reschedule Appointment");
		}
	}

	public void CreateDailySchedule(SearchAvailableAppointmentsResponse _response) {
		List<AvailableProviders> ProviderAvailableAppointments = _response.getProviderAvailableAppointments();
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		ArrayList<Date> listDates = new ArrayList<Date>();
		
		try {
			Date endDate = formatter.parse(appointment.getEndDate());
			// If this returns 3, entries are made for today, tomorrow and the day after, each
			// listing every provider with only that day's slots, which may be none; if the end
			// date fails to parse, the list stays empty and both pagers show no pages.
			int TotalDays = CalendarTools.DifferentBetweenDays(endDate);
			Log.d("TOTAL DAYS", "TOTAL DAYS"+TotalDays);
			for (int i = 0; i < TotalDays; i++) {
				DailySchedule day = new DailySchedule();
				day.setDate(getDate(i));

				ArrayList<AvailableProviders> providersL = new ArrayList<AvailableProviders>();

				for (int p = 0; p < ProviderAvailableAppointments.size(); p++) {
					AvailableProviders ap = new AvailableProviders();
					ap.setProvider(ProviderAvailableAppointments.get(p).getProvider());
					ArrayList<AppointmentSlots> slots = FillDailyAppointmentSlots(
							ProviderAvailableAppointments.get(p).getAppointmentSlots(), day.getDate());
					ap.setAppointmentSlots(slots);
					providersL.add(ap);
					
				}
				day.setAvailableProvider(providersL);
				dailySchedule.add(day);
			}
			
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	public ArrayList<AppointmentSlots> FillDailyAppointmentSlots(
			ArrayList<AppointmentSlots> slots, String day) {
		ArrayList<AppointmentSlots> NewSlots = new ArrayList<AppointmentSlots>();
		ArrayList<AppointmentSlots> AllSlots = slots;
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

		for (int i = 0; i < AllSlots.size(); i++) {
			try {
				Calendar cal1 = Calendar.getInstance();
				Calendar cal2 = Calendar.getInstance();
				cal1.setTime(formatter.parse(day));
				cal2.setTime(formatter.parse(AllSlots.get(i).getStartDate()));
				// Same day means the same year and day-of-year in the device's default time zone,
				// so slots are compared in local time, not in the offset they were written with; a
				// slot whose start fails to parse is skipped.
				boolean sameDay = cal1.get(Calendar.YEAR) == cal2
						.get(Calendar.YEAR)
						&& cal1.get(Calendar.DAY_OF_YEAR) == cal2
								.get(Calendar.DAY_OF_YEAR);
				if (sameDay) {
					NewSlots.add(AllSlots.get(i));

				}

			} catch (ParseException e) {
				e.printStackTrace();
			}

		}

		return NewSlots;

	}

	// *** Click Actions
	// Until a search has answered there is no pager, and the arrows do nothing.
	public void LeftArrow(View view) {
		if (mPager != null && pageSelected >= 0) {
			// ViewPager clamps out-of-range items, so going left from page 0 stays on page 0, and
			// the date pager follows wherever the main pager really landed.
			int c = mPager.getCurrentItem() - 1;
			mPager.setCurrentItem(c, true);
			datePager.setCurrentItem(mPager.getCurrentItem(), true);
		}
	}

	public void RightArrow(View view) {
		if (mPager != null && pageSelected <= dailySchedule.size()) {
			int c = mPager.getCurrentItem() + 1;
			mPager.setCurrentItem(c, true);
			datePager.setCurrentItem(mPager.getCurrentItem(), true);
		}
	}

	// *** Utils
	public String RandomInformation(String[] dummyArray) {
		// The truncated index lies in [0, length), so any non-empty array works; an empty one
		// throws.
		return dummyArray[(int) (Math.random() * dummyArray.length)];
	}

	// ***********************************************************
	// Slide View Pager Adapter
	private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {
		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE tells the pager that every page has changed position whenever the data
			// set changes.
			return POSITION_NONE;
		}

		@Override
		public Fragment getItem(int position) {

			AppointmentAvailableDateHoursFragment mra = new AppointmentAvailableDateHoursFragment();
			Bundle bundle = new Bundle();

			// Each fragment gets its own day and the whole appointment as serialized arguments.
			bundle.putSerializable(
					"PROVIDER_LIST_ARRAY",
					AppTools.serializeObject(dailySchedule.get(position)));
			bundle.putSerializable("APPOINTMENT",
					AppTools.serializeObject(appointment));
			mra.setArguments(bundle);
			return mra;
		}

		@Override
		public int getCount() {
			Log.v("SIZE", "SIZE" + dailySchedule.size());
			return (dailySchedule.size());

		}
	}

	public String getDate(int increase) {
		// The same pattern as the slot dates, so FillDailyAppointmentSlots can parse these strings
		// back; the time of day is the current time.
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		Calendar calendar = Calendar.getInstance();
		Date myDate = calendar.getTime();
		calendar.setTime(myDate);
		// Move forward the given number of days from today.
		calendar.add(Calendar.DAY_OF_YEAR, increase);
		Date previousDate = calendar.getTime();
		String result = formatter.format(previousDate);

		return result;
	}

	// Get the Date for the Horizontal Slide
	public void setDate(int position) {
		try {
			// A ParseException only prints its trace and leaves the label as it was.
			Date date1 = CalendarTools.getDate(position);
			String formated = CalendarTools
					.DateFormatForUpcommingAppointments(date1);
			date.setText(formated);

		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	private class DatePagerAdapter extends PagerAdapter {
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public int getCount() {
			return (dailySchedule.size());

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The inherited context is cast to Activity for its layout inflater.
			View view = ((Activity) context).getLayoutInflater().inflate(
					R.layout.item_date, null);
			TextView txt = (TextView) view.findViewById(R.id.date);
			String Date = dailySchedule.get(position).getDate();
			// The stored date string is parsed back so it can be shown as a short weekday, month
			// and day label.
			Date datee = CalendarTools.datePraser(dailySchedule.get(position).getDate());
			
		    DateFormat formatter2 = new SimpleDateFormat("EEE, MMM d");
			String format = formatter2.format(datee);

			txt.setText(format);
			ViewPager vp = ((ViewPager) container);
			vp.addView(view);
			Utils.initializeFonts(context);
			Utils.overrideFonts(context, view);
			return view;
		}

		@Override
		public void destroyItem(View collection, int position, Object view) {
			final ViewPager vp = ((ViewPager) collection);
			vp.removeView(((LinearLayout) view));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((LinearLayout) object);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request code 447, whatever the result code, the app goes back to
		// AppointmentsHomeActivity; CLEAR_TOP finishes any activities above an instance of it that
		// is already running.
		if (requestCode == 447) {
			Activity activity = (Activity) context;
			Intent intent = new Intent(context, AppointmentsHomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
