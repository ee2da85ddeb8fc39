/*
 * Shows the providers and time slots of one day's schedule and books or reschedules the slot the
 * user picks. onCreateView inflates the layout, then onActivityCreated deserializes two byte-array
 * arguments, the schedule under "PROVIDER_LIST_ARRAY" and the appointment under "APPOINTMENT", and
 * binds the schedule's providers to an expandable list with providers as groups and slots as
 * children. Tapping a slot copies its start and end onto the appointment and opens the
 * confirmation flow. Once confirmed, the appointment's reschedule flag selects Request or
 * Reschedule, each an authenticated web call whose reply goes to NextScreen for a success
 * notification.
 */
package com.CaldeTra.Appointments.Request;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.CaldeTra.API.Responses.BasicResponse;
import com.CaldeTra.Appointments.ApiObjects.Appointment.Appointment;
import com.CaldeTra.Appointments.ApiObjects.Appointment.AppointmentSlots;
import com.CaldeTra.Appointments.ApiObjects.Appointment.AvailableProviders;
import com.CaldeTra.Appointments.ApiObjects.Appointment.DailySchedule;
import com.CaldeTra.Appointments.ApiObjects.Appointment.RequestAppointment;
import com.CaldeTra.Appointments.ApiObjects.Appointment.RescheduleAppointmentRequest;
import com.CaldeTra.Appointments.AppointmentRequestConfirmationFlow;
import com.CaldeTra.Appointments.Request.Adapters.AppointmentsListAdapter;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Utils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class AppointmentAvailableDateHoursFragment extends Fragment{
    private ArrayList<AvailableProviders> providerList = new ArrayList<AvailableProviders>();
    /**
     * Every position lookup in this class indexes into this schedule: groupPosition picks a
     * provider and childPosition one of that provider's slots.
     */
    private DailySchedule dailySchedule;
    /**
     * Read from the "APPOINTMENT" argument; the click handler and the request builders dereference
     * it with no null check, so the argument must be supplied.
     */
    private Appointment appointment;
    private ExpandableListView appointmentList;
    Gson gson = new Gson();
    private String date;
    /**
     * Record the positions of the most recent reschedule, set just before Reschedule is called.
     */
    int rescheduleGroupPosition;
    int rescheduleChildPosition;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Utils.initializeFonts(getActivity());
        Utils.overrideFonts(getActivity(), getView());

        Serializable serializedObj = getArguments().getSerializable("PROVIDER_LIST_ARRAY");
        // The argument is a serialized byte array, which AppTools turns back into the
        // DailySchedule.
        byte[] serial = (byte[]) serializedObj;

        dailySchedule = (DailySchedule) AppTools.deserializeObject(serial);
        providerList = dailySchedule.getAvailableProvider();
        // Runs before the click listener is installed, so a tap always sees the deserialized
        // appointment.
        getAppointment();

        TextView noAppointment = (TextView)getView().findViewById(R.id.textView1);
        Log.v("", "PROVIDER SIZE " + providerList.size());
        // The "no appointment" text is only ever made visible here, never hidden again.
        if(providerList.size() == 0){
            noAppointment.setVisibility(View.VISIBLE);
        }
        appointmentList = (ExpandableListView) getView().findViewById(
                R.id.appointments_list);
        // The adapter receives the same list the schedule returns, so the group and child
        // positions of a click map directly back into dailySchedule.
        AppointmentsListAdapter appAdapter = new AppointmentsListAdapter(
                getActivity(), providerList);
        appointmentList.setAdapter(appAdapter);

        appointmentList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view,
                                        int groupPosition, int childPosition, long id) {

                // Whether the slot is live-schedulable; it is passed to the confirmation flow and
                // decides the message in NextScreen.
                boolean appointmentStatus = dailySchedule.getAvailableProvider().get(groupPosition).getAppointmentSlots().get(childPosition).getIsLiveSchedulable();

                AppointmentRequestConfirmationFlow arcf = new AppointmentRequestConfirmationFlow(new AppointmentRequestConfirmationFlow.OnConfirmed() {
                    @Override
                    public void AfterConfirmation(Appointment appointment) {


                        // Chooses by the fragment's own appointment field, not by the callback's
                        // parameter.
                        if (!AppointmentAvailableDateHoursFragment.this.appointment.isReschedule()) {
                            Request(groupPosition, childPosition);
                            Log.v("", "APOINTMENT REQUEST");
                        } else {
                            rescheduleGroupPosition = groupPosition;
                            rescheduleChildPosition = childPosition;
                            Reschedule(groupPosition, childPosition);
                            Log.v("", "APOINTMENT RESCHEDULE");
                        }
                        
                    }

                    @Override
                    public void AfterAddToCalendar(Appointment appointment) {

                    }

                });
                // The chosen slot becomes the appointment's time, which the calendar export reads.
                AppointmentSlots slot = dailySchedule.getAvailableProvider().get(groupPosition).getAppointmentSlots().get(childPosition);
                appointment.setStartDate(slot.getStartDate());
                appointment.setEndDate(slot.getEndDate());
                // Both branches make the same call; only the log line differs.
                if (!appointment.isReschedule()) {
                    Log.v("", "APOINTMENT REQUEST");
                    arcf.AppointmentConfirmation(appointment, getActivity(), appointmentStatus, GetNewSelectedDate(groupPosition, childPosition));
                } else {
                    Log.v("", "APOINTMENT RESCHEDULE");
                    arcf.AppointmentConfirmation(appointment, getActivity(), appointmentStatus, GetNewSelectedDate(groupPosition, childPosition));
                }
                
                
                // Returning false reports the click as not handled, so the list's default
                // child-click handling still runs.
                return false;
            }
        });
        TextView view = (TextView) getActivity().findViewById(R.id.date);
    }

    /**
     * Returns the slot's start date string unchanged; for group 1, child 2 it is the start of the
     * third slot of the second provider. Out-of-range positions throw IndexOutOfBoundsException.
     */
    public String GetNewSelectedDate(int groupPosition, int childPosition) {
        AvailableProviders ap = dailySchedule.getAvailableProvider().get(groupPosition);
        AppointmentSlots slot = ap.getAppointmentSlots().get(childPosition);
        String appointmentDate = slot.getStartDate();
        return appointmentDate;
    }

    /**
     * Builds the body of a new-appointment request from the appointment plus the chosen slot's
     * start date.
     */
    public RequestAppointment SetDataForRequestAppointment(int groupPosition, int childPosition) {

        RequestAppointment form = new RequestAppointment();

        form.setAppointmentDetails(appointment.getComments());
        // With no reason set, the appointment type's id is sent as the reason id.
        if (appointment.getAppointmentReason() != null) {
            form.setAppointmentReasonId(appointment.getAppointmentReason().getId());
        }else{
            form.setAppointmentReasonId(appointment.getAppointmentType().getId());
        }
        form.setPersonId(appointment.getPersonId());
        form.setLocationId(appointment.getLocation().getId());
        form.setPracticeId(appointment.getPractice().getId());
        form.setProviderId(appointment.getProvider().getId());
        form.setStartDate(GetNewSelectedDate(groupPosition, childPosition));
        return form;
    }

    /**
     * Live-schedulable slots get the "Schedule Successful" notification; others get "Request
     * Successful", which also receives the appointment. response is the server's success message.
     */
    private void NextScreen(int groupPosition, int childPosition, String response) {

        boolean appointmentStatus = dailySchedule.getAvailableProvider().get(groupPosition).getAppointmentSlots().get(childPosition).getIsLiveSchedulable();

        if (appointmentStatus) {
            AppointmentRequestConfirmationFlow.AppointmentRequestConfirmationNotification(getActivity(), "Appointment Schedule Successful", response);
        } else {
            AppointmentRequestConfirmationFlow.AppointmentScheduleConfirmationNotification(getActivity(), "Appointment Request Successful", response, appointment);
        }

    }

    /**
     * RequestService first obtains a token, then calls Request with the token, token type and a
     * Handler for ServiceRequest; NextStep receives the response text.
     */
    private void Request(final int groupPosition,final  int childPosition) {
        RequestService rs = new RequestService(new RequestService.TokenState() {
            @Override
            public void Request(String token, String tokenType, Handler h) {

                // The body is built inside Request, once a token is available.
                String json = gson.toJson(SetDataForRequestAppointment(groupPosition, childPosition));
                String url = getResources().getString(R.string.request_appointment);
                ServiceRequest sr = new ServiceRequest();
                sr.GetWebService(json, url, token, tokenType, h);

            }

            @Override
            public void NextStep(String response) {
                // Only the success message is taken from the reply and shown; the reply is not
                // checked further here.
                BasicResponse basicResponse = gson.fromJson(response, BasicResponse.class);
                NextScreen(groupPosition, childPosition, basicResponse.getSuccessMessage());
            }

        }, RequestService.AUTHENTICATE, getActivity());

        rs.startRequest();
    }

    /**
     * Builds the reschedule body: a one-item list with the slot's start date, the appointment id
     * and the reason for rescheduling.
     */
    private RescheduleAppointmentRequest FillResqueduleData(int groupPosition, int childPosition) {
        RescheduleAppointmentRequest form = new RescheduleAppointmentRequest();
        ArrayList<String> dates = new ArrayList<>();
        dates.add(GetNewSelectedDate(groupPosition, childPosition));
        form.setAppointmentDateTimes(dates);
        form.setAppointmentId(appointment.getId());
        form.setReasonForReschedule(appointment.getReasonForReschedule());
        return form;
    }

    private void Reschedule(final int groupPosition, final int childPosition){
        RequestService rs = new RequestService(new RequestService.TokenState() {
            @Override
            public void Request(String token, String tokenType, Handler h) {

                String json = gson.toJson(FillResqueduleData(groupPosition, childPosition));
                String url = getResources().getString(R.string.reschedule_appointment);
                ServiceRequest sr = new ServiceRequest();
                sr.GetWebService(json, url, token, tokenType, h);

            }

            @Override
            public void NextStep(String response) {
                BasicResponse basicResponse = gson.fromJson(response, BasicResponse.class);
                NextScreen(groupPosition, childPosition, basicResponse.getSuccessMessage());
            }

        }, RequestService.AUTHENTICATE, getActivity());

        rs.startRequest();
    }
    /**
     * Leaves appointment unchanged when the argument is missing.
     */
    public void getAppointment() {
        byte[] serial = (byte[])getArguments().getSerializable("APPOINTMENT");

        if(serial != null) {
            appointment = (Appointment) AppTools.deserializeObject(serial);

        }}
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.item_appointments, container, false);


        return rootView;

    }

}
