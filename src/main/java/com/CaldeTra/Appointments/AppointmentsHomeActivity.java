/*
 * Lists the user's upcoming appointments. On every resume it fetches all appointments through an
 * authenticated RequestService call and keeps them in allAppointments. It then derives the
 * displayed list by dropping cancelled appointments and those of people not selected. The
 * displayed list is the one handed to the adapter, so it is cleared and refilled in place, then
 * notifyDataSetChanged is called. Choosing people in the right menu of LeftRightController only
 * refilters the current data without a new request. Tapping a row opens the detail screen with the
 * serialized appointment.
 */
package com.CaldeTra.Appointments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Appointment;
import com.CaldeTra.Appointments.ApiObjects.Appointment.GetUserAppointments;
import com.CaldeTra.Appointments.Detail.AppointmentsDetailActivity;
import com.CaldeTra.Appointments.Request.AppointmentRequestActivity;
import com.CaldeTra.BaseActivities.AppointmentSection;
import com.CaldeTra.Home.HomeActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Messages.LeftRightController;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.UsersInformation.User;
import com.CaldeTra.Tools.AppTools;

import java.util.ArrayList;

/**
 * The coming appointments of the people chosen in the right menu (everyone until one is chosen).
 * The list is loaded again every time the screen comes back, so confirm, cancel and new requests
 * show up.
 */
public class AppointmentsHomeActivity extends AppointmentSection {

	/**
	 * Request code used when opening the detail screen. The refresh after it returns comes from
	 * onResume.
	 */
	public static int DETAILCODE = 2121;
	private ListView upcomingList;
	private TextView emptyText;
	private AppointmentsAdapter adapter;
	private LeftRightController lrc;
	/**
	 * Everything the last response held, cancelled appointments included. It is replaced as a
	 * whole on each response.
	 */
	private ArrayList<Appointment> allAppointments = new ArrayList<Appointment>();
	/**
	 * The filtered subset the adapter displays. FillAppointments keeps it in step with
	 * allAppointments and shownUsers.
	 */
	private ArrayList<Appointment> appointments = new ArrayList<Appointment>();
	/**
	 * null shows the appointments of every person.
	 */
	private ArrayList<User> shownUsers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_appointments_home);
		super.onCreate(savedInstanceState);
		upcomingList = (ListView) findViewById(R.id.upcoming_list);
		emptyText = (TextView) findViewById(R.id.empty_txt);
		adapter = new AppointmentsAdapter(this, appointments);
		upcomingList.setAdapter(adapter);
		upcomingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter returns no items, so the row is taken from the list shown.
				Intent intent = new Intent(context, AppointmentsDetailActivity.class);
				// position indexes the filtered list the rows come from. Indexing allAppointments
				// would open the wrong appointment whenever some are hidden.
				intent.putExtra("APPOINTMENT", AppTools.serializeObject(appointments.get(position)));
				startActivityForResult(intent, DETAILCODE);
			}
		});
		// A right-menu choice stores the chosen people, refilters the already loaded data and
		// closes the menu.
		lrc = new LeftRightController(this, 2, dependentsList, new LeftRightController.OnItemClicked() {
			@Override
			public void LeftMenuClicked(int pos) {}
			@Override
			public void RightMenuClicked(ArrayList<User> users) {
				// Stores the reference as passed. An empty list hides every appointment, while
				// null shows all of them.
				shownUsers = users;
				FillAppointments();
				lrc.CloseMenu();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on the first resume after onCreate too, so there is no separate initial load. Every
		// return to the screen picks up changes made elsewhere.
		GetAppointments();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Keeps the side menu from still being open when the screen comes back.
		lrc.CloseMenu();
	}

	@Override
	public void onBackPressed() {
		// CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity forward, finishes the
		// activities above it and delivers this intent to its onNewIntent instead of recreating
		// it. finish() ends this screen in case it was not above HomeActivity.
		Intent home = new Intent(context, HomeActivity.class);
		home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		home.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(home);
		finish();
	}

	/**
	 * The single View parameter matches the signature an android:onClick handler needs; both menu
	 * buttons delegate to lrc.
	 */
	public void UserButton(View view) {
		lrc.UserButton(view);
	}

	public void MenuButton(View view) {
		lrc.MenuButton(view);
	}

	public void NewAppointment(View view) {
		startActivity(new Intent(context, AppointmentRequestActivity.class));
	}

	/**
	 * Keeps the appointments that are not cancelled and belong to one of the shown people.
	 */
	public void FillAppointments() {
		// Cleared first, so repeated calls do not duplicate rows.
		appointments.clear();
		for (int i = 0; i < allAppointments.size(); i++) {
			Appointment item = allAppointments.get(i);
			// Boolean.TRUE.equals treats a null cancelled flag as not cancelled.
			if (Boolean.TRUE.equals(item.getIsCancelled()))
				continue;
			// With no selection every remaining appointment is shown. Because the loop condition
			// tests shown first, the null list is never read.
			boolean shown = shownUsers == null;
			for (int j = 0; !shown && j < shownUsers.size(); j++) {
				// Matches on the encrypted person id text, so once a selection exists an
				// appointment without one is never shown. Example: with two selected users and an
				// id equal to the second user's _PersonId, shown becomes true at j = 1 and the
				// loop stops.
				shown = item.getPersonId() != null && item.getPersonId().getEncryptedValue() != null
						&& item.getPersonId().getEncryptedValue().equals(shownUsers.get(j).get_PersonId());
			}
			if (shown)
				appointments.add(item);
		}
		// Must come after the refill so the ListView redraws from the new contents.
		adapter.notifyDataSetChanged();
		// The empty text shows both when nothing was loaded and when the filter hides everything.
		emptyText.setVisibility(appointments.isEmpty() ? View.VISIBLE : View.GONE);
	}

	public void GetAppointments() {
		RequestService rs = new RequestService(new RequestService.TokenState() {
			@Override
			public void Request(String token, String tokenType, Handler handler) {
				String url = getResources().getString(R.string.get_user_appointments);
				// Sends an empty JSON object as the body. token and tokenType are supplied by
				// RequestService.
				ServiceRequest.GetWebService("{}", url, token, tokenType, handler);
			}

			@Override
			public void NextStep(String response) {
				GetUserAppointments rq = gson.fromJson(response, GetUserAppointments.class);
				// A missing array becomes an empty list so FillAppointments can iterate. The
				// filter is then reapplied with the current selection.
				allAppointments = rq.getAppointments() != null ? rq.getAppointments() : new ArrayList<Appointment>();
				FillAppointments();
			}
		}, RequestService.AUTHENTICATE, this);
		rs.startRequest();
	}
}
