/*
 * Collects the provider and date window for an appointment search, then hands the appointment to
 * the next step. onCreate detects a reschedule from the CONTEXT extra; new requests fetch
 * providers from a web service, while reschedules list only the appointment's current provider. A
 * radio group chooses between a soonest-available window and a user-picked date, entered through a
 * picker dialog that writes MM/dd/yyyy text into the date field. SearchAppointments turns that
 * choice into start and end timestamps with GetDates, stores them and the chosen provider on the
 * appointment, and starts AppointmentsRequestStep2 for a result with the serialized appointment.
 */
package com.CaldeTra.Appointments.Request;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.CaldeTra.Appointments.ApiObjects.Appointment.GetProviderForLocationRequest;
import com.CaldeTra.Appointments.ApiObjects.Appointment.GetProviderForLocationResponse;
import com.CaldeTra.Appointments.ApiObjects.Appointment.Provider;
import com.CaldeTra.BaseActivities.AppointmentSection;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AppointmentRequestStep1 extends AppointmentSection {

	private EditText PREFERED_DATE;
	private Spinner PROVIDER;
	/**
	 * Request code passed to startActivityForResult by both the new and the reschedule search.
	 */
	private static int CODE_INSURANCE=6434;
	private LinearLayout date_container;
	private String OriginContext;//set when the appointment is being rescheduled
	/**
	 * Holds providers in the same order as the spinner entries, so a spinner position is a list
	 * index; null until FillProvider fills it.
	 */
	ArrayList<Provider> Providers;
	RadioGroup group;
 
	boolean isReschedule;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment_request_step1);
		PREFERED_DATE=(EditText)findViewById(R.id.date_txt);
		// The provider spinner is looked up under the reasons_for_cancellation id in this layout.
		PROVIDER=(Spinner)findViewById(R.id.reasons_for_cancellation);
		// Called before FillProvider, which reads the appointment field for the form and for the
		// reschedule provider.
		getAppointment();
		
		date_container=(LinearLayout)findViewById(R.id.date_container);
		OriginContext=getIntent().getStringExtra("CONTEXT");
		

		if(OriginContext!=null){
			//means that the appointment is to be rescheduled 
			isReschedule=true;
			((TextView)findViewById(R.id.appointment_title)).setText("Reschedule Appointment");
			
		}
		// isReschedule must be set above this call, since FillProvider uses it to choose between
		// the web request and the single current provider.
		FillProvider();
		
		PREFERED_DATE.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				DatePickBtn(null);
			}
		});
		
		
		
		group=(RadioGroup)findViewById(R.id.radioGroup1);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
			
				
				// The checked id is read back from the group and equals arg1 here; radio0 hides
				// the date row, radio1 opens the picker and shows it.
				int i=group.getCheckedRadioButtonId();
				
				Log.v(TAG,"radiogroup listener" +arg1+i);
				
				switch(i){
				case R.id.radio0:
					//The soonest available option 
					
					date_container.setVisibility(View.GONE);
					
					break;
				case R.id.radio1:
					//the selected date option
					DatePickBtn(null);
					
					date_container.setVisibility(View.VISIBLE);
					break;
				}
				
			}

		
			
		});
		
		
		
		
		Utils.initializeFonts(this);
		Utils.overrideFonts(this,getWindow().getDecorView().getRootView());
		
	
		
	      
		}//End onCreate
	
	
	public void  DatePickBtn(View view){
		
		AppointmentDatePickerFragment app=new AppointmentDatePickerFragment(PREFERED_DATE,this);
		app.show(getFragmentManager(), "Time Picker");

	}
	
	/**
	 * Date dialog bound to an EditText: it seeds the picker from the field's MM/dd/yyyy text and
	 * writes the chosen date back in that same format.
	 */
	public static class AppointmentDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener{
		
		EditText dateEditText;
		Context context;
		
		
		// Used by the framework when it re-creates the dialog; onCreateDialog then finds the field.
		public AppointmentDatePickerFragment() {
		}
		
		public AppointmentDatePickerFragment(EditText dateEditText, Context context) {
			super();
			this.dateEditText=dateEditText;
			this.context=context;
			
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstaceState){
			Calendar c=Calendar.getInstance();
			int year;
			int month;
			int day;
			if(dateEditText==null){
				dateEditText=(EditText)getActivity().findViewById(R.id.date_txt);
			}
			
			// An empty field starts the picker on today; otherwise the text is split on slashes,
			// so a month field of 03 becomes picker index 2 after the decrement below.
			if(dateEditText.length()==0){
			 year=c.get(Calendar.YEAR);
			 month=c.get(Calendar.MONTH);
			 day=c.get(Calendar.DAY_OF_MONTH);
			}else{
				String[] dateArray=dateEditText.getText().toString().split("/");
				
				month=Integer.valueOf(dateArray[0]);
				day=Integer.valueOf(dateArray[1]);
				year=Integer.valueOf(dateArray[2]);
				//the picker expects zero-based months
				month--;
			}
			
			//Return the date picker dialog
			DatePickerDialog dpd=new DatePickerDialog(getActivity(),this,year,month,day);
			// The dialog acts as its own button listener, so OK hands the picker values to
			// onDateSet and Cancel just closes it.
			dpd.setButton(DatePickerDialog.BUTTON_POSITIVE,"OK",dpd);
			dpd.setButton(DatePickerDialog.BUTTON_NEGATIVE,"Cancel", dpd);
			return dpd;
			
		}
		
		
		

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			 Calendar calendar= Calendar.getInstance();

			 // The month arrives zero-based, so index 2 formats as 03, the same text
			 // onCreateDialog splits and decrements back to 2.
			 calendar.set(year, month, day);
			
				SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
				String formattedDate = sdf.format(calendar.getTime());

			
				dateEditText.setText(formattedDate);
		}
		
	}
	
	//a timestamp is held in a String array (dates[0] = startDate ; dates[1]=EndDate))
	private String[] GetDates(){
		// dates[0] is the current moment in the service's yyyy-MM-dd'T'HH:mm:ssZ format. dates[1]
		// is now plus seven days when radio0 is checked; any other state, including no selection,
		// takes the picked-date path, and dates[1] stays null if the field does not parse.
		String[] dates=new String[2];
		//Get The start date , basically now										
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		 Calendar c1 = Calendar.getInstance(); 
		c1.set(Calendar.HOUR_OF_DAY,0);
		//Format time stamps according to webservice convention
		 Date currentDate =Calendar.getInstance().getTime();
		String d1 =sdf2.format(currentDate);
		dates[0]=d1;
		
		//the end date will be set based on what he selected
		//1.  an specific date
		//2. seven days from now
		
		if(group.getCheckedRadioButtonId()==R.id.radio0){
			// The end date will be seven days from now
						 Calendar c = Calendar.getInstance();	
						 c.add(Calendar.DATE, 7);
						 Date nextAvailable=c.getTime();
							//Format time stamps according to webservice convention
							SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
							String d3 = sdf3.format(nextAvailable);
							dates[1]=d3;
							
		}else{
			//The end date will be a few days after the selected date
			// Create date_format
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
	        // Parse the previous string back into a Date.
	       Date selectedDate=null;
			
	       if(this.PREFERED_DATE.getText().toString()!=null){//TODO USE A VALIDATOR TO MANDATE THAT THIS HAS TO BE FILLED
	       try {
	    	   selectedDate=sdf.parse(this.PREFERED_DATE.getText().toString());
	    	   
	    	   Calendar c2 = Calendar.getInstance();
	    	   c2.setTime(selectedDate);
				// HOUR_OF_DAY 24 rolls the lenient calendar to the midnight after the picked day,
				// then three days are added: a picked day D ends at the midnight starting D+4.
				c2.set(Calendar.HOUR_OF_DAY,24);
	    	   c2.add(Calendar.DATE, 3);
				String d3 = sdf2.format(c2.getTime());
				dates[1]=d3;
				
			} catch (ParseException e) {
				// After a parse failure dates[1] stays null, which SearchAppointments answers by
				// reopening the picker.
				e.printStackTrace();
			}
	       		
	       }else{
	    	 
	    	   String d2 = sdf2.format(currentDate);
	       }

		}

		return (dates);
		
	}
	
	
	public void SearchAppointments(View view){
		// The spinner position indexes Providers because both are filled in the same order.
		// Providers is null until the provider request succeeds; with no provider Search does nothing.
		if(Providers==null || PROVIDER.getSelectedItemPosition()<0){
			return;
		}
		appointment.setProvider(Providers.get(PROVIDER.getSelectedItemPosition()));
		
	
		 String[] dates=GetDates();
		 // No preferred date was picked: the picker opens again instead of searching.
		 if(dates[1]==null){
			 DatePickBtn(null);
			 return;
		 }
	
		 appointment.setStartDate(dates[0]);
		 appointment.setEndDate(dates[1]);
	Intent intent;
	// Both branches put the updated appointment, serialized, in the APPOINTMENT extra with
	// CLEAR_TOP; only a reschedule adds CONTEXT=RESCHEDULE for step two.
	if(OriginContext!=null){
		intent=new Intent(this,AppointmentsRequestStep2.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("CONTEXT", "RESCHEDULE");
		intent.putExtra("APPOINTMENT",AppTools.serializeObject(appointment));
		
		
		startActivityForResult(intent,CODE_INSURANCE);

		
	}else{
		intent=new Intent(this,AppointmentsRequestStep2.class);
		intent.putExtra("APPOINTMENT",AppTools.serializeObject(appointment));
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startActivityForResult(intent,CODE_INSURANCE);

	}
		
	}

	
	
	/**
	 * Builds the provider lookup body from the appointment's location id and its reason id,
	 * falling back to the appointment type id when no reason is set.
	 */
	public GetProviderForLocationRequest FillForm(){
		
		GetProviderForLocationRequest form=new GetProviderForLocationRequest();
		
		form.setLocationId(appointment.getLocation().getId());
		if(appointment.getAppointmentReason()!=null){
		form.setAppointmentReasonId(appointment.getAppointmentReason().getId());
		}else{
			
			form.setAppointmentReasonId(appointment.getAppointmentType().getId());
			
		}
		
		return form;
	}
	
	
	/**
	 * New requests ask the web service for providers; reschedules list only the appointment's
	 * current provider, so there the spinner and Providers hold exactly one entry each.
	 */
	public void FillProvider(){
		
		if(!isReschedule){
		RequestService rs=new RequestService(new RequestService.TokenState() {
		
		@Override
		public void Request(String token,String tokenType,Handler handler) {
			
			// RequestService supplies the token, its type and a handler; the form is serialized
			// with gson and passed with the get_provider_for_location URL to
			// ServiceRequest.GetWebService.
			String json=gson.toJson(FillForm());
			String url=getResources().getString(R.string.get_provider_for_location);
			
			ServiceRequest.GetWebService(json, url,token,tokenType,handler);
		}
		
		@Override
		public void NextStep(String response) {
			
			GetProviderForLocationResponse _response=gson.fromJson(response,GetProviderForLocationResponse.class);
			
			// On an unsuccessful response nothing changes, so Providers stays null and
			// SearchAppointments returns early; on success the names are added in list order,
			// keeping spinner positions aligned with Providers.
			if(_response.isSuccess()){
				
				Providers=_response.getProviders();
				
				List<String> SpinnerArray = new ArrayList<String>();
			
				for(int i=0;i<_response.getProviders().size();i++){
					SpinnerArray.add(_response.getProviders().get(i).getName());
				}
				
				ArrayAdapter<String> adapter = new ArrayAdapter<String>
				(context, android.R.layout.simple_spinner_item, SpinnerArray);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				PROVIDER.setAdapter(adapter);
				
			}
			
		}
	},RequestService.AUTHENTICATE,this);
	
		rs.startRequest();
	
	}else{
		
		
		Providers=new ArrayList<Provider>();
	
		Providers.add(appointment.getProvider());
		
		List<String> SpinnerArray = new ArrayList<String>();
		
		SpinnerArray.add(appointment.getProvider().getName());
		ArrayAdapter<String> adapter = new ArrayAdapter<String>
		(context, android.R.layout.simple_spinner_item, SpinnerArray);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		PROVIDER.setAdapter(adapter);
		
		
	}
	
	}
	
	
	
	/**
	 * Log tag used by the radio group listener.
	 */
	private String TAG="AppointmentRequestStep1";
	
	
	
}
