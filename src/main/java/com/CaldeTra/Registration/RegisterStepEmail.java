/*
 * Collects an email address twice, checks that both entries match and asks the server whether the
 * address is valid, then opens the next registration screen. The screen is chosen by the CONTEXT
 * extra read in onCreate and by the server's answer. SubmitButtonListener starts the server check
 * through RequestService: the callback's Request method builds and sends the JSON body from
 * RegistrationForm, and NextStep parses the reply and calls Submit. The inherited user and child
 * objects are shared state. They are serialized into every outgoing intent, and the email is
 * written back into user so that RefillData can restore it when the screen returns.
 */
package com.CaldeTra.Registration;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.CaldeTra.API.Responses.RegistrationResponse;
import com.CaldeTra.BaseActivities.RegisterProcess;
import com.CaldeTra.Login.LoginScreenActivity;
import com.CaldeTra.Login.RegisterNopinDependentHasAccountActivity;
import com.CaldeTra.Login.RegisterPINDependentSelfRegistrationActivity;
import com.CaldeTra.Login.RegistrationNoPinSelfExistingAccount;
import com.CaldeTra.Main.ApplicationController;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.ApiObjects.CheckEmailRequest;
import com.CaldeTra.Registration.NoPin.Dependent.RegisterNoPinDependentStep1Acivity;
import com.CaldeTra.Registration.NoPin.Self.RegisterNoPinSelfSelectPracticeAcivity;
import com.CaldeTra.Registration.NoPin.Self.RegisterNoPinSelfStep1Acivity;
import com.CaldeTra.Registration.PIN.RegisterPINDependentStep2ParentGuardianInformationActivity;
import com.CaldeTra.Registration.PIN.RegisterPINSelfNewAccountActivity;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.EditTextValidator;
import com.CaldeTra.Tools.Utils;
import com.google.gson.Gson;

/**
 * Registration step that sits between the screen that set CONTEXT and the eight follow-up screens
 * started from Submit.
 */
public class RegisterStepEmail extends RegisterProcess {

    private String TAG = "Register_Step_Email";
    private ApplicationController app;

    /**
     * email_check is the address that gets submitted; email_confirm is only compared against it.
     */
    private EditText email_check, email_confirm;


    private Context context;
    /**
     * Expected to hold "SELF", "DEPENDENT", "PIN_SELF" or "PIN_DEPENDENT"; with any other value
     * Submit stores the email and opens nothing.
     */
    private String OriginContext;
    private AppTools at = new AppTools();
    private String mail;

    // Codes Self, Self with PIN(Existing, New), Dependent (existing, new), Dependent with PIN (Existing, New)
    static final int SELF_REGISTER_EXISTING_ACCOUNT_CODE = 7281;
    /**
     * These request codes are handed to startActivityForResult, but onActivityResult does not read
     * them; every result just triggers RefillData.
     */
    static final int SELF_REGISTER_NEW_ACCOUNT_CODE = 7280;
    static final int PIN_SELF_NEW_ACCOUNT_CODE = 16815133;
    static final int PIN_SELF_EXISTING_ACCOUNT_CODE = 49920;
    static final int NOPIN_DEPENDENT_NEW_ACCOUNT = 153543489;
    static final int NOPIN_DEPENDENT_EXISTING_ACCOUNT = 65546;
    static final int PIN_CHILD_NEW_ACCOUNT_CODE = 1213;
    static final int PIN_CHILD_EXISTING_ACCOUNT_CODE = 80339;
    /**
     * Copied once from ApplicationController.ServicesSwitch in onCreate; when false, a valid
     * submit sends no request and opens no next screen.
     */
    boolean Services;
    private Gson gson = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById below, or both lookups return null.
        setContentView(R.layout.activity_register_email);
        Utils.initializeFonts(this);
        Utils.overrideFonts(this, this.getWindow().getDecorView().getRootView());

        Intent intent = getIntent();
        app = (ApplicationController) getApplication();
        Services = app.ServicesSwitch;
        // Read once here; Submit compares it with equals, so the extra must be present before the
        // user taps submit.
        OriginContext = intent.getStringExtra("CONTEXT");


        email_check = (EditText) findViewById(R.id.email_txt);
        email_confirm = (EditText) findViewById(R.id.email_confirm_txt);

        context = this;
        // Turns off the long-press menu on the confirmation field, so the paste action in that
        // menu cannot fill it.
        email_confirm.setLongClickable(false);


        // Restores any email already stored on the inherited user object, for example after coming
        // back from a later step.
        RefillData();
    }

    /**
     * Fills both fields with the same stored address so that a resubmit passes the match check
     * without retyping; with a null email the fields keep their current text.
     */
    public void RefillData() {
        if (user.getEmail() != null) {
            email_check.setText(user.getEmail());
            email_confirm.setText(user.getEmail());
        }
    }

    /**
     * Non-cancelable single-button notice that only closes itself and leaves the entered text
     * unchanged.
     */
    public void NetworkProblem() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Connection Error")
                .setMessage("Please verify the network connection and try again.")
                .setCancelable(false)
                .setIcon(com.example.support.R.drawable.ic_launcher)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Offers a retry: "No" clears back to the login screen, and "Yes" repeats the whole submit,
     * including validation and the server request.
     */
    public void ServerError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Server Error")
                .setMessage("An error has occurred. Do you want to try again?")
                .setCancelable(false)
                .setIcon(com.example.support.R.drawable.ic_launcher)
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent register = new Intent(context, LoginScreenActivity.class);
                        register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(register);
                        dialog.cancel();
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // The view argument is not read by SubmitButtonListener, so passing null
                        // here is enough to rerun it.
                        SubmitButtonListener(null);
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Confirming this dialog chains straight into the practice-location choice.
     */
    public void showExistingAccountDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Existing Account")
                .setMessage(R.string.lorem_ipsum)
                .setCancelable(false)
                .setIcon(com.example.support.R.drawable.ic_launcher)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        showPracticeSelectionType();
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * "No" returns to the login screen with CLEAR_TOP, and "Yes" opens practice selection for the
     * existing account.
     */
    public void showPracticeSelectionType() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Practice Location")
                .setMessage(" Would you like to associate your child/dependent with your practice?")
                .setCancelable(false)
                .setIcon(com.example.support.R.drawable.ic_launcher)
                .setNegativeButton("No, Register with New Practice", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent register = new Intent(context, LoginScreenActivity.class);
                        register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(register);
                        dialog.cancel();
                    }
                })
                .setPositiveButton("Yes, Register with My Existing Practice", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent register = new Intent(context, RegisterNoPinSelfSelectPracticeAcivity.class);
                        register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(register);
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Saves the typed email on user, then picks one of eight screens: the branch comes from
     * OriginContext, and exist chooses the existing-account or new-account variant. Each target
     * receives serialized USER and CHILD extras and is started for a result.
     */
    public void Submit(boolean exist) {

        String mail = String.valueOf(email_check.getText());
        // Taking the first character throws if the field is empty; the callers reach this only
        // after the fill check.
        String key = mail.substring(0, 1);
        Log.v("KEY", "KEY " + key);
        // The email is stored before routing so that the serialized USER extra below already
        // carries it.
        user.setEmail(mail);
        Log.v(TAG, "ALL FIELDS ARE FILL");
        if (OriginContext.equals("SELF")) {
            Log.v(TAG, "STARTING SELF REGISTRATION PROCESS");
            if (exist) {
                Intent register = new Intent(context, RegistrationNoPinSelfExistingAccount.class);
                register.putExtra("USER", AppTools.serializeObject(user));
                register.putExtra("CHILD", AppTools.serializeObject(child));
                // The SELF existing path tags its CONTEXT as "SELF_EXISTING", while the PIN_SELF
                // path opens the same activity with "PIN_SELF", so the target can tell the two
                // flows apart.
                register.putExtra("CONTEXT", "SELF_EXISTING");
                register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                register.putExtra("EMAIL", mail);
                startActivityForResult(register, SELF_REGISTER_EXISTING_ACCOUNT_CODE);
            } else {
                Intent register = new Intent(this, RegisterNoPinSelfStep1Acivity.class);
                register.putExtra("USER", AppTools.serializeObject(user));
                register.putExtra("CHILD", AppTools.serializeObject(child));
                register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                register.putExtra("EMAIL", mail);
                startActivityForResult(register, SELF_REGISTER_NEW_ACCOUNT_CODE);
            }
        } else if (OriginContext.equals("DEPENDENT")) {
            Log.v(TAG, "STARTING DEPENDENT REGISTRATION PROCESS");
            if (exist) {
                // The DEPENDENT existing path gets CONTEXT "REGISTER" and, unlike the SELF
                // branches, no EMAIL extra; the address travels only inside USER.
                Intent pin_form = new Intent(context, RegisterNopinDependentHasAccountActivity.class);
                pin_form.putExtra("USER", AppTools.serializeObject(user));
                pin_form.putExtra("CHILD", AppTools.serializeObject(child));
                pin_form.putExtra("CONTEXT", "REGISTER");
                pin_form.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(pin_form, NOPIN_DEPENDENT_EXISTING_ACCOUNT);
            } else {
                Intent register = new Intent(context, RegisterNoPinDependentStep1Acivity.class);
                register.putExtra("USER", AppTools.serializeObject(user));
                register.putExtra("CHILD", AppTools.serializeObject(child));
                register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(register, NOPIN_DEPENDENT_NEW_ACCOUNT);
            }
        } else if (OriginContext.equals("PIN_SELF")) {
            if (exist) {
                Intent pin_form = new Intent(context, RegistrationNoPinSelfExistingAccount.class);
                pin_form.putExtra("USER", AppTools.serializeObject(user));
                pin_form.putExtra("CHILD", AppTools.serializeObject(child));
                pin_form.putExtra("CONTEXT", OriginContext);
                pin_form.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(pin_form, PIN_SELF_EXISTING_ACCOUNT_CODE);
            } else {
                Intent register = new Intent(context, RegisterPINSelfNewAccountActivity.class);
                register.putExtra("USER", AppTools.serializeObject(user));
                register.putExtra("CHILD", AppTools.serializeObject(child));
                register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(register, PIN_SELF_NEW_ACCOUNT_CODE);
            }
        } else if (OriginContext.equals("PIN_DEPENDENT")) {
            if (exist) {
                Intent pin_form = new Intent(context, RegisterPINDependentSelfRegistrationActivity.class);
                pin_form.putExtra("USER", AppTools.serializeObject(user));
                pin_form.putExtra("CHILD", AppTools.serializeObject(child));
                pin_form.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(pin_form, PIN_CHILD_EXISTING_ACCOUNT_CODE);
            } else {
                Intent register = new Intent(context, RegisterPINDependentStep2ParentGuardianInformationActivity.class);
                register.putExtra("USER", AppTools.serializeObject(user));
                register.putExtra("CHILD", AppTools.serializeObject(child));
                register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(register, PIN_CHILD_NEW_ACCOUNT_CODE);
            }
        }

    }

    /**
     * Builds the request body for the email check from the first field only; Request turns it into
     * JSON with Gson.
     */
    public CheckEmailRequest RegistrationForm() {
        CheckEmailRequest cer = new CheckEmailRequest();
        cer.setEmail(email_check.getText().toString());
        return cer;
    }

    /**
     * Entry point for the submit button: hides the keyboard, checks that both fields are filled
     * and equal, and then runs the server check.
     */
    public void SubmitButtonListener(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Both fields are cleared from the keyboard because either one may hold focus.
        imm.hideSoftInputFromWindow(email_confirm.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(email_check.getWindowToken(), 0);
        EditTextValidator etV = new EditTextValidator(this);
        etV.addTextFields(email_check, "Email", "EMAIL");
        etV.addTextFields(email_confirm, "Email", "EMAIL");
        // Both fields are registered with the "EMAIL" type, so the validator checks them by its
        // EMAIL rule as well as for content before anything else runs.
        if (etV.CheckTextFieldsFill()) {
            String mail = String.valueOf(email_check.getText());
            String key = mail.substring(0, 1);
            // The comparison is exact, including case and spaces; a mismatch marks only the
            // confirmation field.
            if (email_check.getText().toString().equals(email_confirm.getText().toString())) {
                if (Services) {
                    RequestService rs = new RequestService(new RequestService.TokenState() {
                        @Override
                        public void Request(String token, String tokenType, Handler handler) {
                            // The body is built when the token is ready, not when the button is
                            // tapped, so it reflects the field text at request time.
                            String JsonString = gson.toJson(RegistrationForm());
                            String url = getResources().getString(R.string.check_email);
                            ServiceRequest.GetWebService(JsonString, url, token, tokenType, handler);
                        }

                        @Override
                        public void NextStep(String response) {
                            RegistrationResponse cer = gson.fromJson(response, RegistrationResponse.class);
                            // A valid reply calls Submit(false), so a free address always leads to
                            // a new-account screen.
                            if (cer.isIsValid()) {
                                Submit(!cer.isIsValid() ? true : false);
                            } else {
                                // Reached only when the reply is not valid. If
                                // user.getIsEmailConfirmed() is non-null, the "already in use"
                                // message is shown and no screen opens; if it is null, the else
                                // branch calls Submit(true).
                                if (user.getIsEmailConfirmed() != null) {
                                    if (!cer.isIsValid()) {
                                        DialogMessages.ApiMessages(context, "This email address is already in use, please enter a different one to proceed.");
                                    } else {
                                        Submit(!cer.isIsValid() ? true : false);
                                    }
                                } else {
                                    // Here isIsValid is false, so the argument evaluates to true
                                    // and Submit takes the existing-account route for the current
                                    // CONTEXT.
                                    Submit(!cer.isIsValid() ? true : false);
                                }
                            }
                        }
                    }, RequestService.ACCOUNT, this);
                    rs.startRequest();
                }
            } else
                MatchMessage(email_confirm);
        }
    }

    /**
     * Shows "Your emails must match." as the field's inline error, coloured #6e7173 instead of the
     * default error text colour.
     */
    public void MatchMessage(EditText field) {
        String estring = "Your emails must match.";
        int ecolor = Color.parseColor("#6e7173");
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(ecolor);
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(estring);
        // The span covers index 0 up to the message length, so the whole message gets the colour;
        // flag 0 applies no special span behaviour.
        ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
        field.setError(ssbuilder);
    }

    @Override
    public void onBackPressed() {
        String mail = String.valueOf(email_check.getText());
        user.setEmail(mail);
        super.onBackPressed();
        // finish() is called after the default back handling, which normally finishes the activity
        // already.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        // Runs for every returning child screen, whatever the request code or result; it only
        // refills the fields from user.
        super.onActivityResult(requestCode, resultCode, data);
        RefillData();
    }

    //Messages
    public void showConfirmMail() {
        // Dialog version of the mismatch notice; it closes itself and leaves the fields as they
        // are.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm Email")
                .setMessage("Your emails must match.")
                .setCancelable(false)
                .setIcon(com.example.support.R.drawable.ic_launcher)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


}
