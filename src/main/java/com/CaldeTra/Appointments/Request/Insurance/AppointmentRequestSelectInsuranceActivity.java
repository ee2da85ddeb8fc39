/*
 * Lets the user choose how the appointment is paid: a saved insurance, a new insurance, or cash.
 * onCreate wires a radio-group listener that shows the spinner matching the checked option. It
 * then fills the saved-insurance spinner asynchronously from the server and fills the entry-method
 * spinner locally. Continue dispatches on the checked button, and each branch records the
 * insurance and its type on the shared appointment. The existing-insurance and cash branches go
 * back to step 1. The new-insurance branch opens the image-upload screen or the manual form, which
 * save the insurance and then return to step 1.
 */
package com.CaldeTra.Appointments.Request.Insurance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.CaldeTra.Appointments.Request.AppointmentRequestStep1;
import com.CaldeTra.BaseActivities.AppointmentSection;
import com.CaldeTra.Insurance.ApiObjects.GetInsurancesNotArcheive;
import com.CaldeTra.Insurance.ApiObjects.InsuranceList;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class AppointmentRequestSelectInsuranceActivity extends AppointmentSection {

    /**
     * Request code for the screens started here. This activity does not override onActivityResult.
     */
    private static int CODE_INSURANCE= 768;
    private static int NEW_INSURANCE = 1;
    /**
     * Values passed to setInsuranceType: 2 for both the saved-insurance path and the new-insurance
     * path, and 3 for cash.
     */
    private static int EXISTING_INSURANCE = 2;
    private static int NONE_INSURANCE = 3;
    private Spinner INSURANCE;
    private Spinner INSURANCE_ENTRY;
    private RadioGroup RADIO_GROUP;
    private InsuranceList insurance;
    List<InsuranceList> userInsurances;
    private String TAG="AppointmentRequestSelectInsuranceActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_insurance);

        getAppointment();
        // INSURANCE lists the user's saved insurances, and INSURANCE_ENTRY chooses how a new one
        // is entered.
        INSURANCE=(Spinner)findViewById(R.id.reasons_for_cancellation);
        INSURANCE_ENTRY=(Spinner)findViewById(R.id.insurance_enter);

        RADIO_GROUP=(RadioGroup) findViewById(R.id.radioGroup1);
        RADIO_GROUP.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        // The checked id is read back from the group rather than from checkedId. A
                        // value of -1 means nothing is checked, and then visibility is left
                        // unchanged.
                        int id=RADIO_GROUP.getCheckedRadioButtonId();
                        Log.v(TAG,"radiogroup listener"+checkedId+id);
                        if(id != -1)
                        {
                            if (id==R.id.radioButton1)
                            {
                                INSURANCE.setVisibility(View.VISIBLE);
                                INSURANCE_ENTRY.setVisibility(View.GONE);
                            }
                            else if (id==R.id.radioButton2)
                            {
                                INSURANCE.setVisibility(View.GONE);
                                INSURANCE_ENTRY.setVisibility(View.VISIBLE);
                            }
                            else {
                                INSURANCE.setVisibility(View.GONE);
                                INSURANCE_ENTRY.setVisibility(View.GONE);
                            }
                        }
                    }
                });
        // FillInsurance fills its spinner only when the server replies. FillEnter fills its
        // spinner straight away.
        FillInsurance();
        FillEnter();
        Utils.initializeFonts(this);
        Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
    }
    public void Continue(View view)
    {
        // If no button is checked, none of the branches runs and Continue does nothing.
        int id = RADIO_GROUP.getCheckedRadioButtonId();

        if (id == R.id.radioButton1)
            SelectPreviousInsurance();
        else if (id == R.id.radioButton2)
            AddNewInsurance();
        else if (id == R.id.radioButton3)
            PayingCash();
    }

    public void SelectPreviousInsurance()
    {
        // The spinner position matches the index in userInsurances because FillUserInsurances adds
        // payer names in list order. This relies on the fetch having succeeded and set
        // userInsurances.
        insurance=userInsurances.get(INSURANCE.getSelectedItemPosition());
        appointment.setInsurance(insurance);
        appointment.setInsuranceType(EXISTING_INSURANCE);
        Intent intent = new Intent(this, AppointmentRequestStep1.class);
        intent.putExtra("APPOINTMENT", AppTools.serializeObject(appointment));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivityForResult(intent,CODE_INSURANCE);
    }
    public void AddNewInsurance()
    {
        // Position 0 is "Upload Card Images", the first entry added by FillEnter, and leads to the
        // image screen. Any other position leads to the manual form. Both set an empty
        // InsuranceList, which the next screen replaces with the saved id.
        if(INSURANCE_ENTRY.getSelectedItemPosition() == 0)
        {
            insurance=new InsuranceList();
            appointment.setInsurance(insurance);
            appointment.setInsuranceType(EXISTING_INSURANCE);
            // Without CLEAR_TOP, the entry screen is stacked above this one. It later clears back
            // to step 1 itself.
            Intent intent = new Intent(AppointmentRequestSelectInsuranceActivity.this,AppointmentRequestAddNewInsurace.class);
            intent.putExtra("APPOINTMENT", AppTools.serializeObject(appointment));
            startActivityForResult(intent,CODE_INSURANCE);
        }
        else
        {
            insurance=new InsuranceList();
            appointment.setInsurance(insurance);
            appointment.setInsuranceType(EXISTING_INSURANCE);
            Intent intent=new Intent(this, AppointmentRequestAddNewInsuranceManually.class);
            intent.putExtra("APPOINTMENT", AppTools.serializeObject(appointment));
            startActivityForResult(intent,CODE_INSURANCE);
        }
    }
    public void PayingCash()
    {
        // Cash clears the insurance to null and uses type 3. The intent is started without waiting
        // for a result.
        insurance=null;
        appointment.setInsurance(insurance);
        appointment.setInsuranceType(NONE_INSURANCE);
        Intent intent = new Intent(this,AppointmentRequestStep1.class);
        intent.putExtra("APPOINTMENT", AppTools.serializeObject(appointment));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    public void FillEnter()
    {

        // The order of these entries is what AddNewInsurance relies on when it checks position 0.
        List<String> SpinnerArray =  new ArrayList<String>();
        SpinnerArray.add("Upload Card Images");
        SpinnerArray.add("Manually Add Insurance");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, SpinnerArray);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        INSURANCE_ENTRY.setAdapter(adapter);
    }
    public void FillInsurance()
    {
        RequestService rs=new RequestService(new RequestService.TokenState() {
            @Override
            public void Request(String access_token, String token_type, Handler handler) {

                String endpoint=getResources().getString(R.string.get_current_insurance);
                // The request sends an empty JSON object as its body.
                ServiceRequest.GetWebService("{}",endpoint,access_token,token_type,handler);
            }

            @Override
            public void NextStep(String response) {
                GetInsurancesNotArcheive rq=gson.fromJson(response,GetInsurancesNotArcheive.class);
                // A failed reply leaves userInsurances unset and the spinner empty.
                if(rq.isSuccess())
                {
                    // Kept in a field so SelectPreviousInsurance can map the spinner position back
                    // to a record.
                    userInsurances=rq.getInsuranceList();

                    FillUserInsurances(userInsurances);

                }

            }
        },RequestService.AUTHENTICATE,this);
        rs.startRequest();

    }
    public void FillUserInsurances(List<InsuranceList> userInsurances)
    {
        List<String> SpinnerArray =  new ArrayList<String>();
        // Each insurance adds one label, its payer name, in list order. An empty list gives an
        // empty spinner.
        for(int i = 0; i<userInsurances.size() ;i++)
        {
            SpinnerArray.add(userInsurances.get(i).getPayerName());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, SpinnerArray);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        INSURANCE.setAdapter(adapter);
    }
}
