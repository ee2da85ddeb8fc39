/*
 * Lets a user registering a dependent pick the dependent's practice, either from the practices
 * already linked to the account or from a new search. YesAnswer fetches the account's practices;
 * with several it shows a single-choice dialog, and with exactly one it selects it directly. Each
 * selection is written into the user and child objects and then goes through ShowDisclaimer, whose
 * continue callback opens the dependent information screen. NoAnswer opens the new-practice search
 * screen instead. The CONTEXT extra decides what the back button does.
 */
package com.CaldeTra.Registration.NoPin.Dependent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;
import com.CaldeTra.BaseActivities.RegisterProcess;
import com.CaldeTra.Home.HomeActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.ApiObjects.Practice.GetUserPractices;
import com.CaldeTra.Registration.ApiObjects.Practice.PracticeList;
import com.CaldeTra.Registration.NoPin.Dependent.SelectPractice.RegisterNoPinDependentSelectNewPractice;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Disclaimer.PracticeDisclaimer;
import com.CaldeTra.Tools.Utils;
import com.google.gson.Gson;

import java.util.List;

public class RegisterNoPinDependetSelectPractice extends RegisterProcess {
	private String TAG = "RegisterNoPinDependetSelectPractice";
	/**
	 * Request codes passed to startActivityForResult for the information screen and for the
	 * new-practice screen.
	 */
	static final int DEPENDENT_INFO = 16907;
	static final int DEPENDENT_INFO_NEW_PRACTICE = 17559;
	private Context context;
	/**
	 * The CONTEXT extra read in onCreate. It is never null, so the equals check in onBackPressed
	 * is safe to call.
	 */
	private String OriginContext;
	private int selectedId;
	/**
	 * Set by ShowDisclaimer so that the disclaimer's continue callback can apply the chosen id to
	 * the child again.
	 */
	private Id practiceId;
	/**
	 * Set by both selection paths before ShowDisclaimer runs; the disclaimer callback copies it
	 * into the child.
	 */
	String practiceName;
	PracticeDisclaimer pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register_select_practice);
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
		super.onCreate(savedInstanceState);
		context = this;
		OriginContext = getOrigin(getIntent());
		if (user != null) {
			Log.v("", "HAS PARENT");
		} else {
			Log.v("", "DONT HAVE PARENT");
		}
	}

	/**
	 * Returns the CONTEXT extra of the launching intent, or "" when it is absent.
	 */
	public String getOrigin(Intent i) {
		String context = getIntent().getStringExtra("CONTEXT");
		if (context == null) {
			context = "";
		}
		return context;
	}

	/**
	 * Makes an authenticated request for the account's practices and branches on how many come
	 * back: more than one shows PracticesDialog, and exactly one is applied at once. An empty
	 * list, or a response whose success flag is false, leaves the screen unchanged.
	 */
	public void YesAnswer(View view) {
		RequestService rs = new RequestService(new RequestService.TokenState() {
			@Override
			public void Request(String access_token, String token_type,
					Handler mHandler) {
				String url = getResources().getString(R.string.get_account_associated_practices);
				ServiceRequest.GetWebService("{}", url,
						access_token, token_type, mHandler);
			}

			@Override
			public void NextStep(String Response) {
				Gson gson = new Gson();
				GetUserPractices gupr = gson.fromJson(Response,
						GetUserPractices.class);
				// Check Success
				if (gupr.getSuccess()) {
					final List<PracticeList> PracticeList1 = gupr
							.getPracticeList();
					Log.v(TAG, "practices's Number " + PracticeList1.size());
					if (PracticeList1.size() > 1) {
						PracticesDialog(PracticeList1);
					} else if (PracticeList1.size() == 1) {
						user.setPracticeName(PracticeList1.get(0).getPracticeName());
						user.setPreferredPracticeId(PracticeList1.get(0).getPracticeId());
						child.setPreferredPracticeId(PracticeList1.get(0).getPracticeId());
						practiceName = PracticeList1.get(0).getPracticeName();
						ShowDisclaimer(PracticeList1.get(0));
					}
				}
			}

		}, RequestService.AUTHENTICATE,this);
		rs.startRequest();
	}

	/**
	 * Builds the dialog labels in the same order as the list, so a clicked index maps back to the
	 * same PracticeList entry.
	 */
	public String[] CreatePracticeNameArray(List<PracticeList> practiceList1) {
		String[] namesP = new String[practiceList1.size()];
		for (int i = 0; i < practiceList1.size(); i++) {
			namesP[i] = practiceList1.get(i).getPracticeName();
		}
		return namesP;
	}

	/**
	 * Non-cancelable, and no item is preselected (-1), so the dialog closes only when the user
	 * taps a practice. The tap records the practice exactly as the one-practice path in YesAnswer
	 * does, then shows the disclaimer.
	 */
	public void PracticesDialog(List<PracticeList> practiceList) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final List<PracticeList> practiceList_Temp = practiceList;
		builder.setTitle("Practices")
				.setCancelable(false)
				.setIcon(com.example.support.R.drawable.ic_launcher)
				.setSingleChoiceItems(CreatePracticeNameArray(practiceList), -1,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
								user.setPracticeName(practiceList_Temp.get(item).getPracticeName());
								user.setPreferredPracticeId(practiceList_Temp.get(item).getPracticeId());
								child.setPreferredPracticeId(practiceList_Temp.get(item).getPracticeId());
								practiceName = practiceList_Temp.get(item).getPracticeName();
								ShowDisclaimer(practiceList_Temp.get(item));
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Shows the referral-request disclaimer for the chosen practice. Continue stores the id and
	 * name on the child, closes the disclaimer and opens the information screen with the
	 * serialized child and user, and CONTEXT set to HOME. Back does nothing.
	 */
	public void ShowDisclaimer(PracticeList practiceList) {
		practiceId = practiceList.getPracticeId();
		// Show disclaimer
		pd = new PracticeDisclaimer(this,new PracticeDisclaimer.OnPressButton() {
			
			@Override
			public void ContinueDisclaimer() {
				child.setPreferredPracticeId(practiceId);
				child.setPracticeName(practiceName);
				pd.CloseDisclaimer();
				Intent register = new Intent(context,RegisterNoPinDependentInformationActivity.class);
				register.putExtra("CHILD", AppTools.serializeObject(child));
				register.putExtra("USER", AppTools.serializeObject(user));
				register.putExtra("CONTEXT", "HOME");
				startActivityForResult(register, DEPENDENT_INFO);
			}
			
			@Override
			public void BackButton() {
			}
		});
		pd.ShowPraticeDisclaimer(PracticeDisclaimer.REFERRAL_REQUEST, practiceList.getPracticeId());
	}
	
	@Override
	public void onBackPressed() {
		// When the flow started from registration, leaving asks for confirmation through the
		// loss-of-information alert, and continuing returns to Home with the activities above it
		// cleared. Otherwise the child is returned under RESULT with RESULT_OK.
		if(OriginContext.equals("REGISTER")){
			
			PracticeDisclaimer pd = new PracticeDisclaimer(context,new PracticeDisclaimer.OnPressButton() {
				
				@Override
				public void ContinueDisclaimer() {
					Intent intent = new Intent(context,HomeActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				
				@Override
				public void BackButton() {
				}
			});
			pd.LosseOfInformationAlert();
		}else{
			Intent returnIntent = new Intent();
			returnIntent.putExtra("RESULT",
					AppTools.serializeObject(child));
			setResult(RESULT_OK, returnIntent);
			finish();
			super.onBackPressed();
		}
		
	}

	/**
	 * Hands the current child and user to the new-practice search screen, which works on its own
	 * copies.
	 */
	public void NoAnswer(View view) {
		Intent register = new Intent(RegisterNoPinDependetSelectPractice.this,
				RegisterNoPinDependentSelectNewPractice.class);
		register.putExtra("CHILD", AppTools.serializeObject(child));
		register.putExtra("USER", AppTools.serializeObject(user));
		register.putExtra("CONTEXT", "HOME");
		startActivityForResult(register, DEPENDENT_INFO_NEW_PRACTICE);
	}

}
