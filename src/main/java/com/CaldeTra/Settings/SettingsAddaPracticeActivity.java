/*
 * Screen for choosing a practice on a map or in a list and saving it to the user's account.
 * onStart sets the adult flag before the superclass start runs. onCreate binds the layout's views
 * to inherited fields, gives the map a custom info window and wires the search bar. When a
 * location is chosen, Continue sends an authenticated save request. On success it returns the
 * chosen location's name to the calling activity and closes the screen.
 */
package com.CaldeTra.Settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.CaldeTra.BaseActivities.PracticeSelectionRegister;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.ApiObjects.Practice.GetUserPractices;
import com.CaldeTra.Registration.ApiObjects.Practice.LocationList;
import com.CaldeTra.Registration.ApiObjects.Practice.SaveUserPractices;
import com.CaldeTra.Registration.NoPin.Self.Controllers.CustomMapInfoWindow;
import com.CaldeTra.Tools.Utils;
import com.google.android.gms.maps.MapFragment;
import com.google.gson.Gson;

public class SettingsAddaPracticeActivity extends
		PracticeSelectionRegister {
	String TAG = "Register_NoPin_Self_Step1_Acivity";


	@Override
	protected void onStart() {
		// The flag is set before super.onStart, so it is already in place when the superclass
		// start runs.
		setAdult(true);
		super.onStart();
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_select_practice);
		// The user comes from the launching Intent. The Log call dereferences it at once, so the
		// Intent must carry a user.
		user = getUser(getIntent());
		Log.v("", "USERNAME" + user.getFirstName());
		next_btn = (ImageView) findViewById(R.id.next_btn_Step1);
		mapFragment = (MapFragment) getFragmentManager().findFragmentById(
				R.id.map);
		viewAnimator = (ViewAnimator) findViewById(R.id.viewAnimator1);
		mapButton = (Button) findViewById(R.id.map_btn);
		listButton = (Button) findViewById(R.id.list_btn);
		practiceList = (ListView) findViewById(R.id.practice_list);
		map = mapFragment.getMap();
		// The info window adapter can only be attached after the map has been obtained from the
		// fragment on the line above.
		map.setInfoWindowAdapter(new CustomMapInfoWindow(mContext));
		PracticeSelectorLayout(mapButton);
		searchBar = (TextView) findViewById(R.id.editText1);
		searchButton = (ImageView) findViewById(R.id.imageView1);
		AddSearchListeners();
		// Fonts are applied last, once all views exist, so overrideFonts covers the whole tree
		// from the root view.
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
	}

	@Override
	public void Continue(LocationList location) {
		// Saves the user's preferred practice and, on success, returns the
		// selected location's name to the caller
		RequestService rs = new RequestService(new RequestService.TokenState() {

			@Override
			public void NextStep(String response) {
				// The reply is parsed as GetUserPractices. Only a success result sets RESULT_OK
				// with the NAME extra and finishes; otherwise the screen stays open and no result
				// is set.
				Gson gson = new Gson();
				GetUserPractices rq = gson.fromJson(response,
						GetUserPractices.class);
				if (rq.getSuccess()) {

					// Send text back to calling application
					Intent resultIntent = new Intent();
					// The name is read from the selectedLocation field, not from the location
					// parameter of Continue.
					resultIntent.putExtra("NAME",
							selectedLocation.getName());
					setResult(RESULT_OK, resultIntent);

					finish();

				}
			}

			@Override
			public void Request(String token, String tokenType, Handler handler) {
				// The body holds the user's preferred practice Id, serialized with Gson. It is
				// handed to ServiceRequest.GetWebService with the URL from the
				// save_account_practice resource and the token, token type and handler supplied to
				// this callback.
				Gson gson = new Gson();
				SaveUserPractices sapr = new SaveUserPractices();
				sapr.setPracticeId(user.getPreferredPracticeId());
				String json = gson.toJson(sapr);
				String url=getResources().getString(R.string.save_account_practice);
				ServiceRequest.GetWebService(json,url, token, tokenType, handler);

			}
		}, RequestService.AUTHENTICATE, this);

		// Nothing is sent until startRequest is called.
		rs.startRequest();

	}

}
