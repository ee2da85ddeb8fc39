/*
 * Lets the user pick a practice, then one of its locations, then a recipient group, through three
 * cascading spinners. Opening the screen requests the user's practices. Choosing a practice
 * requests that practice's locations, and choosing a location requests the message groups for the
 * practice and location together. Each successful response replaces a list field and refills the
 * matching spinner with labels in the same order, so the selection listeners can index the list by
 * spinner position. The chosen items are exposed through the public selected fields.
 */
package com.CaldeTra.Messages.NewMessage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;
import com.CaldeTra.Appointments.ApiObjects.Appointment.Location;
import com.CaldeTra.Main.R;
import com.CaldeTra.Messages.ApiObjects.GetLocationForPracticesResponse;
import com.CaldeTra.Messages.ApiObjects.GetLocationsForPractices;
import com.CaldeTra.Messages.ApiObjects.GetMessageGroups;
import com.CaldeTra.Messages.ApiObjects.MessageGroupList;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.ApiObjects.Practice.GetUserPractices;
import com.CaldeTra.Registration.ApiObjects.Practice.PracticeList;
import com.CaldeTra.Tools.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class NewMessageFrom extends Fragment {
	
	/**
	 * These stay null until the matching spinner reports its first selection.
	 */
	public PracticeList selectedPractice;
	public Location selectedLocation;
	public MessageGroupList selectedGroup;
	
	/**
	 * t2 and t3 label the location and recipient spinners; choosing an item clears any error shown
	 * on them.
	 */
	TextView t1,t2,t3;

	Gson gson = new Gson();
	Spinner PRACTICE,LOCATION,TO;
	/**
	 * Each list is replaced by the latest successful response. Index i here matches spinner
	 * position i, because the fill methods build labels in list order.
	 */
	private List<PracticeList> PracticeList;
	private List<Location> LocationList;
	private List<MessageGroupList> MessageGroupList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_messages_select_practice, container, false);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Utils.initializeFonts(getActivity());
		Utils.overrideFonts(getActivity(), getView());
		PRACTICE = (Spinner) getView().findViewById(R.id.spinner_practice);
		LOCATION = (Spinner) getView().findViewById(R.id.spinner_location);
		TO = (Spinner) getView().findViewById(R.id.spinner_to);
		t1 = (TextView) getView().findViewById(R.id.textView2);
		t2 = (TextView) getView().findViewById(R.id.textView3);
		t3 = (TextView) getView().findViewById(R.id.textView4);
		
		// The request starts before the listeners are attached. Selection events can only follow
		// once FillPracticeSpinner gives the spinner an adapter.
		GetPracticesFromCurrentUser();

		PRACTICE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
			// Setting a non-empty adapter makes the spinner report position 0 as selected. This
			// starts the chain: the locations for practice 0 load, then the groups for location 0.
			selectedPractice =PracticeList.get(position);
				GetLocationsForPractices(PracticeList.get(position).getPracticeId());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		LOCATION.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				selectedLocation = LocationList.get(position);
				t2.setError(null);
				// The practice comes from the practice spinner's current position and is sent
				// together with the chosen location's Id.
				GetGroupsForLocations(PracticeList.get(PRACTICE.getSelectedItemPosition()).getPracticeId(),LocationList.get(position).getId() );
				}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		TO.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				t3.setError(null);
				selectedGroup = MessageGroupList.get(position);
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		
		// This only sets the view's selected state; it does not choose a spinner item.
		PRACTICE.setSelected(true);
	}
	/**
	 * The casts hold because every adapter here is an ArrayAdapter of String labels. With no
	 * selection, the position is -1 and getItemAtPosition returns null.
	 */
	public void Save(View v)
	{	String PRACTICE_SELECTED = (String) PRACTICE.getItemAtPosition(PRACTICE.getSelectedItemPosition());
 		String LOCATION_SELECTED = (String) LOCATION.getItemAtPosition(LOCATION.getSelectedItemPosition());
		String TO_SELECTED = (String) TO.getItemAtPosition(TO.getSelectedItemPosition());
		
		// The extras carry the visible label text of each spinner under the keys PRACTICE,
		// LOCATION and TO, with ORIGIN set to PRACTICE.
		Intent resultIntent = new Intent();
		resultIntent.putExtra("ORIGIN","PRACTICE");
		resultIntent.putExtra("PRACTICE",PRACTICE_SELECTED);
		resultIntent.putExtra("LOCATION",LOCATION_SELECTED);
		resultIntent.putExtra("TO",TO_SELECTED);
	
	}
	/**
	 * Request receives the token, token type and a Handler, then posts the practice Id as JSON to
	 * the locations endpoint. NextStep parses the response string it is given.
	 */
	public void GetLocationsForPractices(final Id id) {

		RequestService rs = new RequestService(new RequestService.TokenState() {
			@Override
			public void Request(String token, String tokenType, Handler h) {

				GetLocationsForPractices form = new GetLocationsForPractices();
				form.setPracticeId(id);
				String json = gson.toJson(form);
				Log.v("", "Looking for locations at practice :" + json);
				// getResources needs the fragment to be attached; if it has been detached by the
				// time this callback runs, it throws IllegalStateException.
				String ws2_url = getResources().getString(
						R.string.get_practices_locations);
				ServiceRequest.GetWebService(json, ws2_url, token, tokenType, h);

			}

			@Override
			public void NextStep(String response) {
				GetLocationForPracticesResponse _response = gson.fromJson(
						response, GetLocationForPracticesResponse.class);

				// On an unsuccessful response nothing changes, so LocationList and the spinner
				// keep their previous contents.
				if (_response.getSuccess()) {
					LocationList = _response.getLocations();
					FillLocationSpinner(_response.getLocations());
				}

			}
		}, RequestService.AUTHENTICATE, getActivity());
		rs.startRequest();
	}

	public void GetGroupsForLocations(final Id Practice_id, final Id Location_id) {

		RequestService rs = new RequestService(new RequestService.TokenState() {
			@Override
			public void Request(String token, String tokenType, Handler h) {

				// The same form type is reused, this time with both the practice Id and the
				// location Id set, and sent to the message group endpoint.
				GetLocationsForPractices form = new GetLocationsForPractices();
				form.setPracticeId(Practice_id);
				form.setId(Location_id);
				String json = gson.toJson(form);
				Log.v("", "Looking for locations at practice :" + json);
				String ws2_url = getResources().getString(
						R.string.get_message_group);
				ServiceRequest.GetWebService(json, ws2_url, token, tokenType, h);

			}

			@Override
			public void NextStep(String response) {
				GetMessageGroups _response = gson.fromJson(response, GetMessageGroups.class);

				if (_response.isSuccess()) {
					MessageGroupList = _response.getMessageGroupList();
					FillToSpinner(_response.getMessageGroupList());
				}

			}
		}, RequestService.AUTHENTICATE, getActivity());
		rs.startRequest();
	}
	
	public void GetPracticesFromCurrentUser() {

		RequestService rs = new RequestService(new RequestService.TokenState() {
			@Override
			public void Request(String token, String tokenType, Handler h) {
				
				String ws2_url = getResources().getString(
						R.string.associated_pratices);
				
				// Sends an empty JSON object, so the only input is the auth token.
				ServiceRequest.GetWebService("{}", ws2_url, token, tokenType, h);

			}

			@Override
			public void NextStep(String response) {
				GetUserPractices gupr = gson.fromJson(response,
						GetUserPractices.class);

				if (gupr.getSuccess()) {
					PracticeList =gupr.getPracticeList();
					FillPracticeSpinner(PracticeList );
				}

			}
		}, RequestService.AUTHENTICATE, getActivity());
		rs.startRequest();

	}
	 public void FillToSpinner(ArrayList<MessageGroupList> pList) {
			List<String> SpinnerArray = new ArrayList<String>();
			// Clickability is set from the item count before the new adapter replaces the old one.
			Fixer(TO,pList.size());
			for (int i =0; i< pList.size();i++)
			{
				// Group names go in list order, so spinner position i shows pList.get(i).
				SpinnerArray.add(pList.get(i).getGroupName());
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getActivity(),
					android.R.layout.simple_spinner_item, SpinnerArray);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		
			TO.setAdapter(adapter);
	 }
	
	 public void FillLocationSpinner(List<Location> pList) {
			List<String> SpinnerArray = new ArrayList<String>();
			// For example, one location makes the spinner non-clickable, yet setting the adapter
			// still selects that location and loads its groups.
			Fixer(LOCATION,pList.size());
			for (int i =0; i< pList.size();i++)
			{
				SpinnerArray.add(pList.get(i).getName());
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getActivity(),
					android.R.layout.simple_spinner_item, SpinnerArray);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		
			LOCATION.setAdapter(adapter);
	 }
	
	 public void FillPracticeSpinner(List<PracticeList> pList) {
		List<String> SpinnerArray = new ArrayList<String>();
		// Practice names are added in list order, which the PRACTICE listener relies on when it
		// indexes PracticeList.
		Fixer(PRACTICE,pList.size());
		for (int i =0; i< pList.size();i++)
		{
			SpinnerArray.add(pList.get(i).getPracticeName());
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getActivity(),
				android.R.layout.simple_spinner_item, SpinnerArray);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		
		PRACTICE.setAdapter(adapter);
 }
	 // A spinner is only clickable when it offers more than one choice
	 public void Fixer(Spinner spinner,int elements)
	 {if(elements==0){
		 // Zero and one both disable clicking; a count of 3 enables it. A negative count leaves
		 // clickability unchanged.
		 spinner.setClickable(false);
	 }
	 else if(elements==1){
		 spinner.setClickable(false);
	 }else if(elements>1)
	 {
		 spinner.setClickable(true);
	 }
		
	 }

}
