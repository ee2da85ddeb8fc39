/*
 * Shows a confirmation message for a scheduled appointment, built from string literals for the
 * date, provider and practice, then applies the app fonts over the whole view tree. Every touch is
 * reported to the application object, and the Continue handler, bound from a view, returns to the
 * appointments home screen.
 */
package com.CaldeTra.Appointments.Request;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.CaldeTra.Appointments.AppointmentsHomeActivity;
import com.CaldeTra.Main.ApplicationController;
import com.CaldeTra.Main.R;
import com.CaldeTra.Tools.Utils;

public class AppointmentRequestConfirmation extends Activity{
	
	String TAG ="AppointmentRequestConfirmation";
	private TextView message_field;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment_request_step3);
		message_field=(TextView)findViewById(R.id.appointments_message);
		
		
		String On="Mondat ,March 25, 2013 ,9:00 AM";
		String with="Dr. Jane Sample";
		String at="Example Medical Practice";
		
		String message="Your appointment  has successfully been scheduled for "+On+"with "+with+" at "+at+"."+
		"Please contact the office  and/or cancel/reshcedule	the appointment using the portal if you are unable to keep your appointment.\n "+
		"Please contact the office or dial 911 if your symptonms get worse and you need inmediate assistance.";
				message_field.setText(message);
		
		Utils.initializeFonts(this);
		Utils.overrideFonts(this,getWindow().getDecorView().getRootView());
		
	}
	
	 public ApplicationController getApp(){
			return (ApplicationController)getApplication();
		}
	 
		@Override
		public void onUserInteraction() {
			super.onUserInteraction();
				// getApp casts the Application to ApplicationController, so every touch anywhere
				// on this screen reaches its touch method before the log line.
				getApp().touch();
		    Log.d(TAG, "User interaction to "+this.toString());
		}
		 

		public void Continue(View view){
			
			Intent intent=new Intent(this,AppointmentsHomeActivity.class);
			// CLEAR_TOP finishes the activities above an existing home screen in the task, so Back
			// from home does not return to the request steps.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			
		}

}
