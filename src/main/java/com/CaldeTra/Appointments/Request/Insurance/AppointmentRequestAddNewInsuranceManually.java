/*
 * Collects insurance details typed into a form and saves them to the server before returning to
 * the first request step. onCreate binds the text fields, and Continue first checks four required
 * fields through EditTextValidator. When that check passes, Continue starts an authenticated
 * request. Its Request callback reads the fields through FillInsuranceInfo and sends them. On a
 * successful reply, NextStep stores the new insurance id on the appointment and opens
 * AppointmentRequestStep1 with the updated appointment.
 */
package com.CaldeTra.Appointments.Request.Insurance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.CaldeTra.Appointments.Request.AppointmentRequestStep1;
import com.CaldeTra.BaseActivities.AppointmentSection;
import com.CaldeTra.Insurance.ApiObjects.InsuranceList;
import com.CaldeTra.Insurance.ApiObjects.SaveInsuranceRequest;
import com.CaldeTra.Insurance.ApiObjects.SaveInsuranceResponse;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.EditTextValidator;
import com.CaldeTra.Tools.ErrorFocusFixer;
import com.CaldeTra.Tools.Utils;

public class AppointmentRequestAddNewInsuranceManually extends AppointmentSection {

    /**
     * The views are held in static fields, assigned in onCreate. A newer instance of this screen
     * overwrites them, so they always point at the most recently created one.
     */
    private static EditText Payer;
    private static EditText Plan;
    private static EditText Group;
    private static EditText Holder;
    private static EditText Subscriber;
    private static ScrollView scroll;
    private static LinearLayout auxiliar;
    private static int CODE_INSURANCE=791;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Here the layout is set before super.onCreate, and the findViewById calls below need it
        // in place.
        setContentView(R.layout.activity_appointment_new_insurance_manual);
        super.onCreate(savedInstanceState);
        Payer=(EditText)findViewById(R.id.payer_txt);
        Subscriber=(EditText)findViewById(R.id.policy_id_txt);
        Holder=(EditText)findViewById(R.id.policy_holder);
        Group=(EditText)findViewById(R.id.group_txt);
        Plan=(EditText)findViewById(R.id.plan_txt);
        scroll=(ScrollView)findViewById(R.id.scroll);
        auxiliar=(LinearLayout)findViewById(R.id.aux);

        getAppointment();
        new ErrorFocusFixer(scroll,auxiliar);
        Utils.initializeFonts(this);
        Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
    }

  public void Continue(View view)
    {
        // Payer, Holder, Group and Plan are registered with a label and the "TEXT" kind.
        // Subscriber is not registered, so the policy number may be sent empty.
        EditTextValidator edt=new EditTextValidator(this);
        edt.addTextFields(Payer, "Payer", "TEXT");
        edt.addTextFields(Holder, "Holder", "TEXT");
        edt.addTextFields(Group, "Group", "TEXT");
        edt.addTextFields(Plan, "Plan", "TEXT");
        // The request starts only when the validator reports the registered fields as filled.
        // Otherwise nothing is sent.
        if(edt.CheckTextFieldsFill())
        {
            RequestService rs=new RequestService(new RequestService.TokenState() {
                @Override
                public void Request(String access_token, String token_type, Handler handler) {
                    // The fields are read when Request runs, so any edits made up to that moment
                    // are included.
                    String json=gson.toJson(FillInsuranceInfo());
                    String endpoint=getResources().getString(R.string.save_insurance);
                    ServiceRequest.GetWebService(json,endpoint,access_token,token_type,handler);
                }

                @Override
                public void NextStep(String response) {
                    SaveInsuranceResponse _response=gson.fromJson(response,SaveInsuranceResponse.class);
                    // A reply without success is ignored. A successful one carries forward only
                    // the new id, wrapped in an InsuranceList.
                    if(_response.isSuccess())
                    {
                        InsuranceList list=new InsuranceList();
                        list.setId(_response.getInsuranceId());
                        appointment.setInsurance(list);
                        Intent intent = new Intent(context,AppointmentRequestStep1.class);
                        intent.putExtra("APPOINTMENT", AppTools.serializeObject(appointment));
                        // CLEAR_TOP returns to an existing step 1 instance and closes the
                        // insurance screens stacked above it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intent, CODE_INSURANCE);
                    }
                }
            },RequestService.AUTHENTICATE,this);
            rs.startRequest();
        }
    }

    /**
     * Policy_id_txt (Subscriber) maps to the policy number and policy_holder (Holder) to the name
     * on card. No card images are set on this path.
     */
    public SaveInsuranceRequest FillInsuranceInfo()
    {
        SaveInsuranceRequest form=new SaveInsuranceRequest();
        form.setGroupNumber(Group.getText().toString());
        form.setNameOnCard(Holder.getText().toString());
        form.setPayerName(Payer.getText().toString());
        form.setPlanNumber(Plan.getText().toString());
        form.setPolicyNumber(Subscriber.getText().toString());
        return form;

    }
}
