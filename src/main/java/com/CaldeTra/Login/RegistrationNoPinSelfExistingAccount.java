/*
 * Lets a user who already has an account log in during no-PIN self-registration, then routes them
 * based on the CONTEXT extra. onCreate reads the CONTEXT and EMAIL extras, prefills the email
 * field, binds the views and wires the forgot-password link. The overridden login-outcome hooks
 * each pick the next screen. SELF_EXISTING offers a practice-selection dialog, PIN_SELF shows the
 * registration-complete message, an unconfirmed account goes to AccountNotConfirmedActivity, and
 * an error shows a not-existing-account dialog. The shared user and child objects are serialized
 * into the extras of each screen launched from here.
 */
package com.CaldeTra.Login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.CaldeTra.BaseActivities.LoginScreen;
import com.CaldeTra.ForgotPassword.ForgotPasswordStep1Activity;
import com.CaldeTra.Home.HomeActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Messages.ORMLiteDataBase.UserDataSourceClassORM;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.ApiObjects.LoginResponse;
import com.CaldeTra.Registration.NoPin.Self.RegisterNoPinSelfSelectPracticeAcivity;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.ErrorFocusFixer;
import com.CaldeTra.Tools.Utils;
import com.google.gson.Gson;

public class RegistrationNoPinSelfExistingAccount extends LoginScreen {
    private String TAG = "LoginScreenActivity";
    private TextView message;
    /**
     * Request code sent with the forgot-password launch, so a result coming back to this activity
     * can be matched to that screen.
     */
    static final int FORGOT_PASSWORD_CODE = 5875;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //creating objects
        sr = new ServiceRequest();
        datasource = new UserDataSourceClassORM(this);
        gson = new Gson();

        //adding layout
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // With pan mode, the soft keyboard shifts the window instead of resizing it, so the
        // focused field stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // This layout replaces the one set just above, so every findViewById below resolves
        // against this registration layout.
        setContentView(R.layout.activity_registration_nopin_self_has_account_activity);
        Utils.initializeFonts(this);
        Utils.overrideFonts(this, this.getWindow().getDecorView().getRootView());
        //get the parameters


        Intent intent = getIntent();
        // Must be non-null: equals is called on it here and in ValidConfirmedAndRegisteredAccount,
        // so a missing CONTEXT extra throws NullPointerException.
        OriginContext = intent.getStringExtra("CONTEXT");
        email = intent.getStringExtra("EMAIL");
        context = this;

        //getting buttons
        login_btn = (Button) findViewById(R.id.login_btn);
        register_btn = (Button) findViewById(R.id.fp_step1);
        forgotPassword_btn = (TextView) findViewById(R.id.forgot_pass_btn);
        message = (TextView) findViewById(R.id.provider_name);
        //init text views

        user_name = (EditText) findViewById(R.id.email_txt);
        password = (EditText) findViewById(R.id.password_txt);
        // EMAIL is optional; without it the field keeps whatever the layout provides.
        if (email != null) {
            user_name.setText(email);
        }

        // Only SELF_EXISTING swaps in the no-PIN login message; other contexts keep the layout's
        // default text.
        if (OriginContext.equals("SELF_EXISTING")) {
            message.setText(R.string.self_register_no_pin_loggin_screen);
        }

        //set up the error focus fixer
        scroll = (ScrollView) findViewById(R.id.scrollView1);
        aux = (LinearLayout) findViewById(R.id.container);
        eff = new ErrorFocusFixer(scroll, aux);


        forgotPassword_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // FillUserInfo runs before user and child are serialized below, so the extras are
                // built after it has run.
                FillUserInfo();
                Intent register = new Intent(context, ForgotPasswordStep1Activity.class);
                register.putExtra("CONTEXT", OriginContext);
                register.putExtra("EMAIL", email);
                register.putExtra("USER", AppTools.serializeObject(user));
                register.putExtra("CHILD", AppTools.serializeObject(child));

                // If ForgotPasswordStep1Activity is already in the task, CLEAR_TOP removes the
                // activities above it instead of stacking another copy.
                register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(register, FORGOT_PASSWORD_CODE);

            }
        });

        RefillData();
        AddForgotPasswordListener(OriginContext);
    }


    @Override
    public void ValidConfirmedAndRegisteredAccount(LoginResponse response) {
        // Base handling runs first, then the context-specific step; a context other than
        // SELF_EXISTING or PIN_SELF gets no further action here.
        super.ValidConfirmedAndRegisteredAccount(response);
        if (OriginContext.equals("SELF_EXISTING")) {
            showPracticeSelectionType();
        } else if (OriginContext.equals("PIN_SELF")) {
            DialogMessages.showRegistrationComplete(this);
        }

    }

    @Override
    public void AccountNotConfirmed(LoginResponse response) {

        // The whole login response is serialized into the extras, together with the inherited TYPE
        // and the self-registered flag taken from it.
        Intent intent = new Intent(context, AccountNotConfirmedActivity.class);
        intent.putExtra("TYPE", TYPE);
        intent.putExtra("RESPONSE", AppTools.serializeObject(response));
        intent.putExtra("SELF_REGISTERED", response.getIsSelfRegistered());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        // The base handler runs only after AccountNotConfirmedActivity has been started.
        super.AccountNotConfirmed(response);
    }

    @Override
    public void GotErrorMessage(LoginResponse response) {
        // The dialog is shown before the base class handles the same error response.
        DialogMessages.LoginNotExistingAccount(context);
        super.GotErrorMessage(response);
    }

    /**
     * Because the dialog is non-cancelable, the user must pick a button. Cancel opens
     * HomeActivity, and Yes opens practice selection with the serialized user and child.
     */
    public void showPracticeSelectionType() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set title
        alertDialogBuilder.setTitle("Practice Location")
                .setMessage(R.string.add_new_practice)
                .setCancelable(false)
                .setIcon(com.example.support.R.drawable.ic_launcher)
                .setNegativeButton("Cancel \n", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent i = new Intent(context, HomeActivity.class);
                        startActivity(i);
                        dialog.cancel();

                    }
                })
                .setPositiveButton("Yes, Register with New Practice", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent(context, RegisterNoPinSelfSelectPracticeAcivity.class);
                        i.putExtra("USER", AppTools.serializeObject(user));
                        i.putExtra("CHILD", AppTools.serializeObject(child));
                        startActivity(i);
                        dialog.cancel();


                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }


    /**
     * Non-cancelable dialog with a single button; pressing it opens HomeActivity and closes the
     * dialog.
     */
    public void SuccessMessage() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set title
        alertDialogBuilder.setTitle("Successfully Associated")
                .setMessage(" Your PIN was accepted successfully")
                .setCancelable(false)
                .setIcon(com.example.support.R.drawable.ic_launcher)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent(context, HomeActivity.class);
                        startActivity(i);
                        dialog.cancel();
                    }
                });


        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

}
