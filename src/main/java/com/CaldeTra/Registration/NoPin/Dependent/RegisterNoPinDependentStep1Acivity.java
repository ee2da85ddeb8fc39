/*
 * First step of dependent registration without a PIN: shows practices on a map and in a list, and
 * when one is chosen, stores it on user and opens step 2. The inherited PracticeSelectionRegister
 * declares the view fields that onCreate binds to this layout. Continue overrides its hook that
 * receives the chosen LocationList and passes user and child to the next screen as serialized
 * extras. setAdult(false) is called on every start.
 */
package com.CaldeTra.Registration.NoPin.Dependent;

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

public class RegisterNoPinDependentStep1Acivity extends PracticeSelectionRegister {

	private String TAG = "Register_NoPin_Dependent_Step1_Acivity";
	private boolean disclaimerActive = false;
	static final int SELF_NOPIN_STEP_2_CODE = 132021177;

	@Override
	protected void onStart() {
		// Set before super.onStart so the base class already sees false while its own start logic
		// runs.
		this.setAdult(false);
		super.onStart();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_registration_nopin_dependent_step1);
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, this.getWindow().getDecorView().getRootView());
		next_btn = (ImageView) this.findViewById(R.id.next_btn_Step1);
		mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
		viewAnimator = (ViewAnimator) this.findViewById(R.id.viewAnimator1);
		mapButton = (Button) findViewById(R.id.map_btn);
		listButton = (Button) findViewById(R.id.list_btn);
		practiceList = (ListView) findViewById(R.id.practice_list);
		map = mapFragment.getMap();
		// Installs CustomMapInfoWindow as the info window renderer for markers on this map.
		map.setInfoWindowAdapter(new CustomMapInfoWindow(mContext));
		this.PracticeSelectorLayout(mapButton);
		searchBar = (TextView) findViewById(R.id.editText1);
		searchButton = (ImageView) findViewById(R.id.imageView1);
		AddSearchListeners();

	}

	@Override
	public void Continue(LocationList location) {
		FillScreeInfo(location);
		Intent intent = new Intent(mContext, RegisterNoPinDependentStep2Activity.class);
		intent.putExtra("USER", AppTools.serializeObject(user));
		intent.putExtra("CHILD", AppTools.serializeObject(child));
		this.startActivityForResult(intent, SELF_NOPIN_STEP_2_CODE);

	}

	public void FillScreeInfo(LocationList lo) {
		// A null location is ignored; a NumberFormatException from either call is swallowed, and
		// if set_PreferredPracticeId throws, setLocationList is never reached.
		if (lo != null)
			try {
				user.set_PreferredPracticeId(lo.getId().getEncryptedValue());
				user.setLocationList(lo);
			} catch (NumberFormatException n) {
			}
	}

	@Override
	public void onBackPressed() {
		try {
			// Saves the current selectedLocation into user before the activity finishes.
			FillScreeInfo(selectedLocation);
		} catch (NumberFormatException n) {
		}
		super.onBackPressed();
		this.finish();
	}

}
