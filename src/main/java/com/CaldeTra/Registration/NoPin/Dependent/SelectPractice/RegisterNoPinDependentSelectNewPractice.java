/*
 * Lets a user search for a new practice for a dependent on a map or list, then forwards the choice
 * to the dependent information screen. The screen is marked as non-adult in both onStart and
 * onCreate, before and after the base class runs. The chosen location is copied into the child and
 * user on back and on Continue, and the CONTEXT it was opened with is passed on.
 */
package com.CaldeTra.Registration.NoPin.Dependent.SelectPractice;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.CaldeTra.BaseActivities.PracticeSelectionRegister;
import com.CaldeTra.Main.R;
import com.CaldeTra.Registration.ApiObjects.Practice.LocationList;
import com.CaldeTra.Registration.NoPin.Dependent.RegisterNoPinDependentInformationActivity;
import com.CaldeTra.Registration.NoPin.Self.Controllers.CustomMapInfoWindow;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Utils;
import com.google.android.gms.maps.MapFragment;

public class RegisterNoPinDependentSelectNewPractice extends
		PracticeSelectionRegister {
	static final int SELECT_PRACTICE_CODE = 19655;
	private String TAG = "RegisterNoPinDependentSelectNewPractice";
	/**
	 * Replaced in onCreate by the raw CONTEXT extra, which may be null, and forwarded unchanged in
	 * Continue.
	 */
	private String OriginContext = "";
	private int PracticeId;

	@Override
	protected void onStart() {
		setAdult(false);
		super.onStart();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_nopin_dependent_select_practice);
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
		setAdult(false);
		OriginContext = getIntent().getStringExtra("CONTEXT");

		next_btn = (ImageView) findViewById(R.id.next_btn_Step1);

		mapFragment = (MapFragment) getFragmentManager().findFragmentById(
				R.id.map);
		viewAnimator = (ViewAnimator) findViewById(R.id.viewAnimator1);
		mapButton = (Button) findViewById(R.id.map_btn);
		listButton = (Button) findViewById(R.id.list_btn);
		practiceList = (ListView) findViewById(R.id.practice_list);

		// Uses the map from the layout's map fragment, with a custom info window for its markers.
		map = mapFragment.getMap();
		map.setInfoWindowAdapter(new CustomMapInfoWindow(mContext));

		PracticeSelectorLayout(mapButton);
		searchBar = (TextView) findViewById(R.id.editText1);
		searchButton = (ImageView) findViewById(R.id.imageView1);

		AddSearchListeners();
	}

	/**
	 * Returns the CONTEXT extra, or "" when it is absent.
	 */
	public String getOrigin(Intent i) {
		String context = getIntent().getStringExtra("CONTEXT");
		if (context == null) {
			context = "";
		}
		return context;
	}

	@Override
	public void onBackPressed() {
		try {
			FillScreeInfo(selectedLocation);
		} catch (NumberFormatException e) {

		}
		super.onBackPressed();
		finish();
	}

	/**
	 * Copies the location's id and name into both child and user. A null location throws at the
	 * first call and is caught, so no field changes.
	 */
	public void FillScreeInfo(LocationList selectedLocation2) {
		try {
			child.setPreferredPracticeId(selectedLocation2.getId());
			child.setPracticeName(selectedLocation2.getName());
			user.setPracticeName(selectedLocation2.getName());
			user.setPreferredPracticeId(selectedLocation2.getId());
		} catch (NullPointerException e) {
			Log.v("", "The user has not selected a Practice");
		}

	}

	@Override
	public void Continue(LocationList selectedLocation2) {
		try {
			// Fills from the selectedLocation field, but sets the user's practice name from the
			// argument.
			FillScreeInfo(selectedLocation);
			user.setPracticeName(selectedLocation2.getName());
		} catch (NumberFormatException e) {

		}
		Intent register = new Intent(mContext,
				RegisterNoPinDependentInformationActivity.class);
		Log.v(TAG, "CONTEXT " + OriginContext);

		register.putExtra("USER", AppTools.serializeObject(user));
		register.putExtra("CHILD", AppTools.serializeObject(child));
		register.putExtra("CONTEXT", OriginContext);

		startActivityForResult(register, SELECT_PRACTICE_CODE);
	}

}
