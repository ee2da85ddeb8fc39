/*
 * Lets an adult user who is already logged in pick an additional practice on a map or list, then
 * saves it to the account. onCreate binds the base class's views and loads the logged-in user.
 * Continue makes an authenticated save request and shows a confirmation when the server reports
 * success.
 */
package com.CaldeTra.Registration.NoPin.Self;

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
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.LoggedUserStrorage;
import com.CaldeTra.Tools.Utils;
import com.google.android.gms.maps.MapFragment;
import com.google.gson.Gson;

public class RegisterNoPinSelfSelectPracticeAcivity extends
		PracticeSelectionRegister {
	private String TAG = "RegisterNoPinSelfSelectPracticeAcivity";

	@Override
	protected void onStart() {
		// Sets the adult flag before the base class's onStart runs.
		setAdult(true);
		super.onStart();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_nopin_self_select_practice);

		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());

		next_btn = (ImageView) findViewById(R.id.next_btn_Step1);

		mapFragment = (MapFragment) getFragmentManager().findFragmentById(
				R.id.map);
		viewAnimator = (ViewAnimator) findViewById(R.id.viewAnimator1);
		mapButton = (Button) findViewById(R.id.map_btn);
		listButton = (Button) findViewById(R.id.list_btn);
		practiceList = (ListView) findViewById(R.id.practice_list);

		map = mapFragment.getMap();
		map.setInfoWindowAdapter(new CustomMapInfoWindow(mContext));
		PracticeSelectorLayout(mapButton);
		searchBar = (TextView) findViewById(R.id.editText1);
		searchButton = (ImageView) findViewById(R.id.imageView1);
		AddSearchListeners();
		// Loaded after the views are bound. Continue reads the preferred practice id from this
		// object.
		user = new LoggedUserStrorage().getLoggedUser(this);
		Log.v("", "the name " + user.getFirstName());
	}

	@Override
	public void Continue(LocationList selectedLocation2) {
		RequestService rs = new RequestService(new RequestService.TokenState() {
			@Override
			public void Request(String access_token, String token_type,
					Handler mHandler) {
				Gson gson = new Gson();
				SaveUserPractices sapr = new SaveUserPractices();
				sapr.setPracticeId(user.getPreferredPracticeId());
				String json = gson.toJson(sapr);
				String url = getResources().getString(R.string.save_account_practice);
				ServiceRequest.GetWebService(json, url,
						access_token, token_type, mHandler);
			}

			@Override
			public void NextStep(String Response) {
				Gson gson = new Gson();
				// Only the success flag is read from the reply. When it is false, nothing is
				// shown.
				GetUserPractices rq = gson.fromJson(Response,
						GetUserPractices.class);
				if (rq.getSuccess()) {
					DialogMessages.NewPracticeAssoicated(mContext);
				}
			}
		}, RequestService.AUTHENTICATE,this);
		rs.startRequest();

	}
}
