/*
 * First step of adult self-registration: the user picks a practice on a map or list, and the
 * choice is written into the user before moving to step two or going back. The EMAIL extra is
 * stored for the base class.
 */
package com.CaldeTra.Registration.NoPin.Self;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.CaldeTra.BaseActivities.PracticeSelectionRegister;
import com.CaldeTra.Main.R;
import com.CaldeTra.Registration.ApiObjects.Practice.LocationList;
import com.CaldeTra.Registration.NoPin.Self.Controllers.CustomMapInfoWindow;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Utils;
import com.google.android.gms.maps.MapFragment;

public class RegisterNoPinSelfStep1Acivity extends PracticeSelectionRegister {
	private String TAG = "Register_NoPin_Self_Step1_Acivity";
	/**
	 * Request code for the step-two screen.
	 */
	private static int CODE = 1;

	@Override
	protected void onStart() {
		setAdult(true);
		super.onStart();
	}

	/**
	 * Copies the id, the encrypted id value and the name into the user. Nothing happens when no
	 * location is selected. A NumberFormatException is swallowed, which can leave the user only
	 * partly updated.
	 */
	public void FillScreeInfo(LocationList selectedLocation2) {
		if (selectedLocation2 != null) {
			try {
				user.setPreferredPracticeId(selectedLocation2.getId());
				user.set_PreferredPracticeId(selectedLocation2.getId()
						.getEncryptedValue());
				user.setPracticeName(selectedLocation2.getName());
			} catch (NumberFormatException e) {

			}
		}
	}

	public void onBackPressed() {
		try {
			// Records the selection before leaving, so the previous screen sees it.
			FillScreeInfo(selectedLocation);
			super.onBackPressed();
		} catch (NumberFormatException e) {
		}
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_nopin_myself_step1);
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
		next_btn = (ImageView) findViewById(R.id.next_btn_Step1);

		mapFragment = (MapFragment) getFragmentManager().findFragmentById(
				R.id.map);
		viewAnimator = (ViewAnimator) findViewById(R.id.viewAnimator1);
		mapButton = (Button) findViewById(R.id.map_btn);
		listButton = (Button) findViewById(R.id.list_btn);
		practiceList = (ListView) findViewById(R.id.practice_list);
		email = getIntent().getStringExtra("EMAIL");

		map = mapFragment.getMap();
		searchBar = (TextView) findViewById(R.id.editText1);
		searchButton = (ImageView) findViewById(R.id.imageView1);
		AddSearchListeners();
		map.setInfoWindowAdapter(new CustomMapInfoWindow(mContext));
		PracticeSelectorLayout(mapButton);
	}

	@Override
	public void Continue(LocationList selectedLocation2) {
		// Uses the selectedLocation field rather than the argument. The serialized user and child
		// go to step two, and FLAG_ACTIVITY_CLEAR_TOP reuses an existing step-two screen if one is
		// in the stack.
		FillScreeInfo(selectedLocation);
		Intent intent = new Intent(mContext, RegisterNoPinSelfStep2Activity.class);
		intent.putExtra("USER", AppTools.serializeObject(user));
		intent.putExtra("CHILD", AppTools.serializeObject(child));
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, CODE);
		
	}

}
