/*
 * Collects a password, its confirmation, one security question with its answer, and acceptance of
 * the terms for a self-registration with PIN, then submits them. onCreate binds the views, fills
 * the spinner from SecurityQuestions and calls RefillData to restore earlier entries from the
 * inherited user object. CompleteRegistration validates the input, then CheckToken sends a request
 * whose body comes from RegistrationForm; success opens the completion screen, failure shows the
 * API error message. FillUserInformation copies the screen values into user, and both back
 * navigation and form building go through it.
 */
package com.CaldeTra.Registration.PIN;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.CaldeTra.API.Responses.RegistrationResponse;
import com.CaldeTra.BaseActivities.RegisterProcess;
import com.CaldeTra.Main.ApplicationController;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.ApiObjects.RequestForms.SelfRegistrationPin;
import com.CaldeTra.Registration.RegisterCompleteAcivity;
import com.CaldeTra.Registration.SecurityQuestions.SecurityQuestions;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.EditTextValidator;
import com.CaldeTra.Tools.PasswordsMatcher;
import com.CaldeTra.Tools.Utils;

public class RegisterPINSelfNewAccountActivity extends RegisterProcess{




    private EditText Password;

    private EditText PasswordConfirmation;

    private EditText SecretQuestion;

    private TextView terms_conditions;

    private TextView practice;

    private CheckBox checkbox;

    private ApplicationController app;

    private boolean Services;

    private Context context;

    private String TAG = RegisterPINSelfNewAccountActivity.class.getSimpleName();

    private Spinner spinner;

    private LinearLayout terms_conditions_container;


    PasswordsMatcher pm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_registration_pin_self_new_account);

        Utils.initializeFonts(this);
        Utils.overrideFonts(this, getWindow().getDecorView().getRootView());

        context = this;
        app = (ApplicationController)getApplication();

        Services = app.ServicesSwitch;

        Password = (EditText)findViewById(R.id.desired_password);
        PasswordConfirmation = (EditText)findViewById(R.id.desired_password_confirmation);
        SecretQuestion = (EditText)findViewById(R.id.secret_question_answer);
        terms_conditions = (TextView)findViewById(R.id.terms_conditions_btn);
        practice = (TextView)findViewById(R.id.practice_name);
        checkbox = (CheckBox)findViewById(R.id.checkBox1);
        terms_conditions_container = (LinearLayout)findViewById(R.id.terms_conditions_container);

        // The practice name is read from the inherited user object, not entered on this screen.
        practice.setText(user.getPracticeName());

        pm = new PasswordsMatcher(Password,PasswordConfirmation,this);
        spinner = (Spinner)findViewById(R.id.questions_spinner);

        // GetQuestions returns null when no question list has been stored, so what the spinner
        // shows depends on SetQuestions having run earlier.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,SecurityQuestions.GetQuestions(this));
        adapter.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item);
        spinner.setAdapter(adapter);


        // Runs after the adapter is set, because setSelection needs the spinner items to exist.
        RefillData();
    }

    public void RefillData()
    {

        // An index of -1 is skipped; any other value is the spinner position FillUserInformation
        // saved, so for example 2 reselects the third question.
        if (user.getSecurityQuestionIndex() != -1)
        {
            spinner.setSelection(user.getSecurityQuestionIndex());
        }

        if (user.getSecurityAnswer1() != null)
        {
            SecretQuestion.setText(user.getSecurityAnswer1());
        }

    }

    @Override
    public void onBackPressed() {
        // Stores the current entries into user before leaving, so RefillData can read the same
        // question index and answer back later.
        FillUserInformation();
        finish();
        super.onBackPressed();
    }

    public void TermsClick(View view)
    {
        // The terms text comes from a string resource, and the checkbox is handed to
        // DialogMessages along with it.
        String mystring = getResources().getString(R.string.lorem_ipsum);
        DialogMessages.TermsAndConditionsMessages(context ,mystring, checkbox);
    }

    public void showErrorMessage()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be dismissed by tapping outside; only its single button closes it.
        builder.setTitle("Invalid Information")
                .setMessage("Please review your information")
                .setCancelable(false)
                .setIcon(com.example.support.R.drawable.ic_launcher)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void CompleteRegistration(View view)
    {
        EditTextValidator validator = new EditTextValidator(this);
        validator.addTextFields(Password,"Password","PASSWORD");
        validator.addTextFields(PasswordConfirmation,"Password Confirmation","PASSWORD");
        validator.addTextFields(SecretQuestion,"Secret Question","TEXT");
        // The terms checkbox joins the same validator under the "check" type, so it is checked
        // together with the text fields.
        validator.addTextFields(checkbox,"check","check");


        // The && short-circuits, so passwords are compared only after every field passes the fill
        // check, and nothing is sent unless both checks succeed.
        if (validator.CheckTextFieldsFill() && PasswordsMatcher.ManualMatcher(Password,PasswordConfirmation)){
            CheckToken();




    }
    }

    public void CheckToken()
    {
        // The callbacks split the call: Request builds and sends the body once a token is
        // available, and NextStep handles the raw response text.
        RequestService rs = new RequestService(new RequestService.TokenState() {
            @Override
            public void Request(String token, String tokenType, Handler handler) {
                // RegistrationForm refreshes user from the screen first, so the JSON holds the
                // current field values.
                String json = gson.toJson(RegistrationForm());
                String url = getResources().getString(R.string.register_pin_self);
                ServiceRequest.GetWebService(json, url, token, tokenType, handler);
            }

            @Override
            public void NextStep( String response) {
                RegistrationResponse lr = gson.fromJson(response, RegistrationResponse.class);


                if (lr.isSuccess()) {
                    Intent intent = new Intent(context,RegisterCompleteAcivity.class);
                    // The extra tells RegisterCompleteAcivity which registration flow finished.
                    intent.putExtra("CONTEXT","PIN_SELF_NEW_ACCOUNT");
                    startActivity(intent);
                    //Go to next step
                } else
                {
                    DialogMessages dm = new DialogMessages();
                    dm.ApiMessages(context,lr.getErrorMessage());
                }
            }
        },RequestService.REGISTER,this);

        // No request is sent until startRequest is called.
        rs.startRequest();

    }

    public SelfRegistrationPin RegistrationForm()
    {
        // Copies the latest screen values into user so the form below reads current data rather
        // than older values.
        FillUserInformation();
        SelfRegistrationPin form = new SelfRegistrationPin();

        // Email and PIN info are not entered on this screen; they are taken as already held in
        // user.
        form.setEmail(user.getEmail());
        form.setPassword(user.getPassword());
        form.setPinInfo(user.getPinInfo());
        form.setSecurityQuestion1(user.getSecurityQuestion1());
        form.setSecurityAnswer1(user.getSecurityAnswer1());
        form.setSecurityQuestion2(user.getSecurityQuestion2());
        form.setSecurityAnswer2(user.getSecurityAnswer2());
        return form;
    }

    public void FillUserInformation()
    {

        // Question 2 and answer 2 receive the same spinner item and answer text as question 1.
        user.setSecurityQuestion1(spinner.getSelectedItem().toString());
        user.setSecurityAnswer1(SecretQuestion.getText().toString());
        user.setSecurityQuestion2(spinner.getSelectedItem().toString());
        user.setSecurityAnswer2(SecretQuestion.getText().toString());
        // String.valueOf turns the Editable into its text.
        user.setPassword(String.valueOf(Password.getText()));
        // The position is what RefillData later passes to setSelection.
        user.setSecurityQuestionIndex(spinner.getSelectedItemPosition());
    }

}
