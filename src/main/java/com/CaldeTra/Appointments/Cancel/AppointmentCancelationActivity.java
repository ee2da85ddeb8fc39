/*
 * Loads cancellation reasons from the server into a spinner and, when the user continues, sends
 * the chosen reason with the current appointment's id to cancel it. Both calls go through an
 * authenticated RequestService: its TokenState Request callback builds the JSON body and posts it,
 * and NextStep parses the reply. FillCancellationRequest builds the body for both calls, so it
 * reads whatever the spinner has selected at that moment. The appointment and gson objects come
 * from the AppointmentSection base class.
 */
package com.CaldeTra.Appointments.Cancel;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.CaldeTra.API.Responses.BasicResponse;
import com.CaldeTra.Appointments.ApiObjects.Appointment.CancelAppointmentRequest;
import com.CaldeTra.Appointments.ApiObjects.Appointment.GetReasonForCancellationResponse;
import com.CaldeTra.Appointments.AppointmentCancellationFlow;
import com.CaldeTra.BaseActivities.AppointmentSection;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.RequestService.TokenState;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class AppointmentCancelationActivity extends AppointmentSection {
	private String TAG = AppointmentCancelationActivity.class.getSimpleName();
	private Spinner Reasons;
	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_appointments_cancelation);
		super.onCreate(savedInstanceState);
		// The spinner must be bound before the reasons request starts, because building that
		// request reads its selection.
		Reasons = (Spinner) findViewById(R.id.reason_for_cancellation);
		
		GetCancellationReasons();
		
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
	}

	/**
	 * Each call builds a new adapter and replaces the previous one. For example, seven reasons
	 * show the first five, three show all three, and an empty list leaves the spinner empty.
	 */
	public void FillReasons(List<String> reasons){
		List<String> SpinnerArray = new ArrayList<String>();
		// Shows at most the first five reasons.
		for (int i = 0; i < 5 && i < reasons.size(); i++){
			SpinnerArray.add(reasons.get(i));
		}
		 ArrayAdapter<String> adapter = new ArrayAdapter<String>(this , android.R.layout.simple_spinner_item , SpinnerArray);
		 adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 Reasons.setAdapter(adapter);
	}
	
	private void GetCancellationReasons(){
		RequestService rs = new RequestService(new TokenState(){

			@Override
			public void Request(String token, String tokenType, Handler handler) {
				// Sends the same body as the cancel call: the appointment id and the reason
				// selected when this runs, which may be nothing yet.
				String JSON = gson.toJson(FillCancellationRequest());
				String URI = getResources().getString(R.string.get_appointment_cancellation_reasons);
				ServiceRequest.GetWebService(JSON, URI, token, tokenType, handler);
			}

			@Override
			public void NextStep(String response) {
				GetReasonForCancellationResponse reasonsResponse = gson.fromJson(response, GetReasonForCancellationResponse.class);
				// When the reply is not a success, nothing is shown and the spinner keeps its
				// current contents.
				if (reasonsResponse.isSuccess()){
					FillReasons(reasonsResponse.getReasons());
				}
				
			}
			
		}, RequestService.AUTHENTICATE, this);
		rs.startRequest();
	}
	
	
	/**
	 * Takes a View so it can serve as a click handler. On success the flow shows its confirmation,
	 * and on failure the server's error text is shown in a dialog.
	 */
	public void ContinueListener(View view){
		RequestService rs = new RequestService(new TokenState(){

			@Override
			public void Request(String token, String tokenType, Handler handler) {
				String JSON = gson.toJson(FillCancellationRequest());
				String URI = getResources().getString(R.string.cancel_appointment);
				ServiceRequest.GetWebService(JSON, URI, token, tokenType, handler);
			}

			@Override
			public void NextStep(String response) {
				BasicResponse basicResponse = gson.fromJson(response, BasicResponse.class);
				// Only success shows the confirmation message; a failure shows the server's message.
				if (basicResponse.isSuccess()){ 
					AppointmentCancellationFlow acf = new AppointmentCancellationFlow();
					acf.CancellationConfirmationMessage(context,  appointment);
				} else { 
					 DialogMessages.ApiMessages(context, basicResponse.getErrorMessage()); }
			}
			
		}, RequestService.AUTHENTICATE, this);
		rs.startRequest();
	}
	
	public CancelAppointmentRequest FillCancellationRequest(){
		CancelAppointmentRequest Form = new CancelAppointmentRequest();
		 // With no selection the position is INVALID_POSITION, and AdapterView then returns null,
		 // so the reason is sent as null.
		 Form.setReasonForCancellation((String) Reasons.getItemAtPosition(Reasons.getSelectedItemPosition()));
		 Form.setAppointmentId(appointment.getId());
		return Form;
	}
	
}
