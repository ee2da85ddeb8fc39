/*
 * Collects practice, location, appointment type, patient and a free-text reason, then passes a
 * serialized Appointment to the next screen. The spinners cascade: practices are fetched at
 * startup, choosing a practice fetches its locations, and choosing a location fetches its
 * live-schedulable appointment types. Each listener stores the chosen item in a selected* field by
 * indexing the list kept beside the spinner. Continue validates, rebuilds the appointment with
 * fillAppointementData and opens either the insurance screen after a practice disclaimer or the
 * address screen, depending on HasAddress. Each fetch goes through RequestService, which gets a
 * token before Request builds the body; NextStep parses the reply with Gson.
 */
package com.CaldeTra.Appointments.Request;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Appointment;
import com.CaldeTra.Appointments.ApiObjects.Appointment.AppointmentReasons;
import com.CaldeTra.Appointments.ApiObjects.Appointment.GetAppointmentReasonForLocationResponse;
import com.CaldeTra.Appointments.ApiObjects.Appointment.GetAppointmentType;
import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;
import com.CaldeTra.Appointments.ApiObjects.Appointment.Location;
import com.CaldeTra.Appointments.ApiObjects.Appointment.Practice;
import com.CaldeTra.Appointments.Request.Insurance.AppointmentRequestSelectInsuranceActivity;
import com.CaldeTra.BaseActivities.AppointmentSection;
import com.CaldeTra.Main.R;
import com.CaldeTra.Messages.ApiObjects.GetLocationForPracticesResponse;
import com.CaldeTra.Messages.ApiObjects.GetLocationsForPractices;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.ApiObjects.Practice.GetUserPractices;
import com.CaldeTra.Registration.ApiObjects.Practice.PracticeList;
import com.CaldeTra.Registration.UsersInformation.User;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Disclaimer.PracticeDisclaimer;
import com.CaldeTra.Tools.EditTextValidator;
import com.CaldeTra.Tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class AppointmentRequestActivity extends AppointmentSection {

    /**
     * Spinner positions index straight into the matching list: PRACTICE into PracticeList,
     * LOCATION into LocationList, TYPE into AppointmentReasonsList and PATIENT into
     * dependentsList. This holds because each Fill method adds exactly one label per item, in list
     * order.
     */
    private Spinner PRACTICE;
    private Spinner LOCATION;
    private Spinner TYPE;
    private Spinner PATIENT;
    private ArrayList<AppointmentReasons> AppointmentReasonsList;

    private List<PracticeList> PracticeList ;
    private List<Location> LocationList  ;
    /**
     * The selected* fields stay null until their spinner reports a selection; Continue requires
     * selectedLocation and selectedReasons to be non-null.
     */
    private Location selectedLocation;
    private AppointmentReasons selectedReasons;
    private PracticeList  selectedPractice;
    private User  selectedPatient;
    private EditText reason;

    String TAG = "AppointmentRequestActivity";


    private static int CODE_ADDRES = 456;
    /**
     * Both screens opened from Continue use CODE_INSURANCE as the request code.
     */
    private static int CODE_INSURANCE = 167;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_appointment_request);
        super.onCreate(savedInstanceState);
        PRACTICE = (Spinner) findViewById(R.id.spinner_practice);
        LOCATION = (Spinner) findViewById(R.id.spinner_location);
        TYPE = (Spinner) findViewById(R.id.spinner_type);
        PATIENT = (Spinner) findViewById(R.id.spinner_patient);
        reason = (EditText) findViewById(R.id.editText1);
        // dependentsList comes from the superclass and is read at once, while practices arrive
        // later from the network.
        FillPatient();


        // Asynchronous: the practice spinner is filled only when the reply arrives in NextStep.
        GetPracticesFromCurrentUser();


        Utils.initializeFonts(this);

        Utils.overrideFonts(this, getWindow().getDecorView().getRootView());


        PRACTICE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
               // position is valid for PracticeList because FillPractice built the spinner from
               // that same list.
               selectedPractice = PracticeList.get(position);
                // The previous practice's locations go until this practice's arrive.
                FillLocationSpinner(new ArrayList<Location>());
                GetLocationsForPractices( PracticeList.get(position).getPracticeId());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });


        PATIENT.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                // Indexes dependentsList, the list FillPatient built the patient spinner from.
                selectedPatient = dependentsList.get(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });


        LOCATION.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                // Picking a location reloads the types. The previous location's types go until
                // a new type is selected.
                selectedLocation = LocationList.get(position);
                selectedReasons = null;
                FillType(new ArrayList<AppointmentReasons>());

                GetAppointmentType(selectedLocation.getId());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });

        TYPE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                // Stores the reason object itself; fillAppointementData later copies it onto the
                // appointment.
                selectedReasons = AppointmentReasonsList.get(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });

    }



    /**
     * Proceeds only when the reason text is filled and a location and type are selected; patient
     * and practice are not checked here, though fillAppointementData dereferences them.
     */
    public void Continue(View view) {

        // Validate reason

        EditTextValidator edt = new EditTextValidator(this);
        edt.addTextFields(reason, "TEXT","TEXT");
        if (edt.CheckTextFieldsFill() && selectedLocation != null && selectedReasons != null) {
            // Built before the branch because the disclaimer call below reads
            // appointment.getPractice().
            fillAppointementData();

            if (HasAddress()) {

                PracticeDisclaimer pd = new PracticeDisclaimer(AppointmentRequestActivity.this, new PracticeDisclaimer.OnPressButton() {
                    @Override
                    public void ContinueDisclaimer() {
                        // Rebuilt just before serializing, so the extra carries the selections as
                        // they stand when the disclaimer is accepted.
                        fillAppointementData();

                        Intent intent = new Intent(context,AppointmentRequestSelectInsuranceActivity.class);
                        // The appointment travels as a byte array made by AppTools.serializeObject
                        // under the key "APPOINTMENT".
                        intent.putExtra("APPOINTMENT",AppTools.serializeObject(appointment));
                        // FLAG_ACTIVITY_CLEAR_TOP: if the target activity is already in the task,
                        // the activities above it are finished instead of a new copy being
                        // stacked.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        AppointmentRequestActivity.this.startActivityForResult(intent, CODE_INSURANCE);
                    }

                    @Override
                    public void BackButton() {

                    }
                });

                pd.ShowPraticeDisclaimer(PracticeDisclaimer.APPOINTMENT,appointment.getPractice().getId());


            } else {

                // Replaces the appointment built before the branch with a fresh one from the same
                // selections.
                fillAppointementData();

                int pos = PATIENT.getSelectedItemPosition();

                Intent intent = new Intent(context,AppointmentRequestUserAdress.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("APPOINTMENT", AppTools.serializeObject(appointment));

                startActivityForResult(intent, CODE_INSURANCE);
            }
        }
    }


    /**
     * Posts the practice id and, on success, stores the returned locations and rebuilds the
     * location spinner, which in turn drives the type fetch.
     */
    public void GetLocationsForPractices(final Id id)  {

        RequestService rs = new RequestService(new RequestService.TokenState() {
            @Override
            public void Request(String token, String tokenType, Handler h) {

                GetLocationsForPractices form = new GetLocationsForPractices();
                form.setPracticeId(id);

                String json = gson.toJson(form);
                String url = getResources().getString(R.string.get_practices_locations);
                ServiceRequest sr = new ServiceRequest();
                sr.GetWebService(json, url, token, tokenType, h);

            }

            @Override
            public void NextStep(String response) {

                GetLocationForPracticesResponse locationResponse = gson.fromJson(response, GetLocationForPracticesResponse.class);
                // Only a successful response replaces the list and the spinner. On failure the
                // spinner stays empty, as the practice's selection left it.
                if(locationResponse.getSuccess()){
                    LocationList = locationResponse.getLocations();
                    FillLocationSpinner(locationResponse.getLocations());
                }
            }

        }, RequestService.AUTHENTICATE, this);

        rs.startRequest();
    }

    public void GetAppointmentType(final Id id)  {

        RequestService rs = new RequestService(new RequestService.TokenState() {
            @Override
            public void Request(String token, String tokenType, Handler h) {

                GetAppointmentType form = new GetAppointmentType();
                // Asks for live-schedulable types only, so the type spinner never offers any other
                // kind.
                form.setLiveSchedulableOnly(true);
                form.setLocationId(id);
                String json = gson.toJson(form);
                String url = getResources().getString(R.string.get_appointment_reason);
                ServiceRequest sr = new ServiceRequest();
                sr.GetWebService(json, url, token, tokenType, h);
            }

            @Override
            public void NextStep(String response) {

                GetAppointmentReasonForLocationResponse reasonsResponse = gson.fromJson(response, GetAppointmentReasonForLocationResponse.class);
                // On failure, AppointmentReasonsList and the type spinner stay as the location
                // selection left them, emptied.
                if(reasonsResponse.isSuccess()) {
                    AppointmentReasonsList =  reasonsResponse.getAppointmentReasons();
                    FillType(AppointmentReasonsList);
                }
            }

        }, RequestService.AUTHENTICATE, this);

        rs.startRequest();
    }

    public void GetPracticesFromCurrentUser()  {

        RequestService rs = new RequestService(new RequestService.TokenState() {
            @Override
            public void Request(String token, String tokenType, Handler h) {

                String url = getResources().getString(R.string.associated_pratices);
                ServiceRequest sr = new ServiceRequest();
                // The body is an empty JSON object.
                sr.GetWebService("{}", url, token, tokenType, h);

            }

            @Override
            public void NextStep(String response) {

                GetUserPractices gupr = gson.fromJson(response, GetUserPractices.class);

                // On failure the practice spinner keeps no items, so no practice is selected and
                // no location fetch starts.
                if(gupr.getSuccess()){
                    PracticeList = gupr.getPracticeList();
                    FillPractice(PracticeList);
                }

            }

        }, RequestService.AUTHENTICATE, this);

        rs.startRequest();
    }

    public void GetPracticesFromCurrentUser(final Id LocationId)  {

        RequestService rs = new RequestService(new RequestService.TokenState() {
            @Override
            public void Request(String token, String tokenType, Handler h) {

                String url = getResources().getString(R.string.get_appointment_reason);
                ServiceRequest sr = new ServiceRequest();
                sr.GetWebService("{}", url, token, tokenType, h);

            }

            @Override
            public void NextStep(String response) {

                GetUserPractices gupr = gson.fromJson(response, GetUserPractices.class);

                if(gupr.getSuccess()){
                    PracticeList = gupr.getPracticeList();
                    FillPractice(PracticeList);
                }

            }

        }, RequestService.AUTHENTICATE, this);

        rs.startRequest();
    }

    /**
     * Labels each dependent as "First Last", in dependentsList order, so positions line up with
     * the list.
     */
    public void FillPatient(){

        // Application of the Array to the Spinner

        List<String> SpinnerArray =  new ArrayList<>();
        for (int i=0;i<dependentsList.size();i++){
            SpinnerArray.add(dependentsList.get(i).getFirstName()+" "+dependentsList.get(i).getLastName() );
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, SpinnerArray);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        PATIENT.setAdapter(adapter);
    }

    /**
     * One practice name per entry, in list order.
     */
    public void FillPractice(List<PracticeList> Plist){


        List<String> SpinnerArray =  new ArrayList<>();
        for (int i=0;i<Plist.size();i++){
            SpinnerArray.add(Plist.get(i).getPracticeName());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, SpinnerArray);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        PRACTICE.setAdapter(adapter);
    }

    /**
     * Replacing the adapter with a non-empty one makes the Spinner select its first item and call
     * onItemSelected, which loads that location's types.
     */
    public void FillLocationSpinner(List<Location> pList){

       List<String> SpinnerArray =  new ArrayList<>();
        for (int i=0;i<pList.size();i++){

                SpinnerArray.add(pList.get(i).getName());


        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, SpinnerArray);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        LOCATION.setAdapter(adapter);
        // A practice with no locations triggers no location selection, so the type spinner and
        // the selections would keep the previous location's unless they are cleared here.
        if(pList.size() == 0){
            // A null adapter leaves the type spinner with no items.
            TYPE.setAdapter(null);
            selectedLocation = null;
            selectedReasons = null;
        }
    }

    /**
     * Also called with an empty list to clear the type spinner while a new location's types load.
     */
    public void FillType(ArrayList<AppointmentReasons> typeList){


        List<String> SpinnerArray =  new ArrayList<>();
        for (int i=0;i<typeList.size();i++){

                SpinnerArray.add(typeList.get(i).getName());


        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, SpinnerArray);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        TYPE.setAdapter(adapter);
    }

    /**
     * Shows a non-cancelable alert with one Continue button that rebuilds the appointment and
     * starts the insurance screen with startActivity, so no result returns here, unlike the path
     * taken through Continue.
     */
    public void ConfirmationConditionsDialog(String origin) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Emergency")
                .setMessage(R.string.appointment_request_disclaimer_m1)
                .setCancelable(false)
                .setIcon(com.example.support.R.drawable.ic_launcher)



                .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        fillAppointementData();

                        int pos = PATIENT.getSelectedItemPosition();



                        Intent intent = new Intent(context,AppointmentRequestSelectInsuranceActivity.class);

                        intent.putExtra("APPOINTMENT", AppTools.serializeObject(appointment));
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        // context comes from the superclass and must be an Activity, or this cast
                        // throws ClassCastException.
                        Activity a = (Activity) context;
                        a.startActivity(intent);
                    }
                });

        AlertDialog alert = builder.create();

        alert.show();
    }


    /**
     * Each call replaces appointment with a new object. selectedPatient, selectedPractice and
     * selectedLocation must already be set, or this throws NullPointerException; Continue checks
     * selectedLocation and selectedReasons.
     */
    public void fillAppointementData(){

        // intialize new object

        appointment = new Appointment();
        // Stored as is, possibly null; Continue only reaches here with a type selected.
        appointment.setAppointmentReason(selectedReasons);
        // selectedPatient is set only by the patient spinner's listener.
        appointment.setPersonId(selectedPatient.getPersonId());
        Practice practice = new Practice();
        practice.setId(selectedPractice.getPracticeId());
        practice.setName(selectedPractice.getPracticeName());
        appointment.setPractice(practice);

        Location location = new Location();
        location.setAddress(selectedLocation.getAddress());

        // Stores the server's location object itself, so later reads of getLocation().getId() use
        // the id as fetched.
        appointment.setLocation(selectedLocation);
        // getPatient comes from the superclass and is looked up by the selected dependent's person
        // id.
        appointment.setPatient(getPatient(selectedPatient.get_PersonId()));
        // The typed reason becomes the comments, which SetDataForRequestAppointment in the
        // fragment sends as the appointment details.
        appointment.setComments(reason.getText().toString());

        // Logs the whole appointment as JSON under the tag APPOINTMENT_INFO.
        Log.v("APPOINTMENT_INFO",""+gson.toJson(appointment));


    }


}
