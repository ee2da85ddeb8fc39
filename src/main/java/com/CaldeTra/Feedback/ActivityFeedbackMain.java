/*
 * Collects a subject and a message, checks that both fields are filled, and asks the user to
 * confirm before anything is sent. Confirming starts an authenticated request that posts a JSON
 * SendFeedBackRequest to the send_feedback URL, and the response is read as a BasicResponse. On
 * success a second dialog opens, and its only button returns to HomeActivity with the screens
 * above it cleared; on failure a DialogMessages API message is shown. The flow runs Submit, then
 * Warning, then FormSubmited, and the two EditText fields are read again at the moment the request
 * body is built.
 */
package com.CaldeTra.Feedback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.CaldeTra.API.Responses.BasicResponse;
import com.CaldeTra.BaseActivities.MainScreens;
import com.CaldeTra.Feedback.ApiObjects.SendFeedBackRequest;
import com.CaldeTra.Home.HomeActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Messages.LeftRightController;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.UsersInformation.User;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.EditTextValidator;
import com.CaldeTra.Tools.Utils;

import java.util.ArrayList;

public class ActivityFeedbackMain extends MainScreens {
    String TAG = "ActivityFeedbackMain";

    /**
     * Subject field: it is checked in Submit and read again when the request body is built.
     */
    EditText subject;

    EditText messaje;

    LeftRightController lrc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // current is assigned before super.onCreate, so the value is in place for anything the
        // base onCreate does with it.
        current = 6;
        setContentView(R.layout.activity_feedback_main);
        super.onCreate(savedInstanceState);

        subject = (EditText) findViewById(R.id.subject_txt_report);
        messaje = (EditText) findViewById(R.id.messaje_txt_report);


        // Fonts are applied after the layout is set, so the decor view's root already holds the
        // form's views.
        Utils.initializeFonts(this);
        Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
    }

    @Override
    public void RightClick(ArrayList<User> selectedUser) {

    }

    @Override
    public void LeftClick(int item) {
    }

    //crear un alertdialog con un titulo que diga sensitive information warning y infotruction.
    public void Warning() {
        // The confirmation dialog cannot be cancelled, so only Cancel or Confirm closes it, and
        // only Confirm sends anything.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Sensitive Information Warning")
                .setMessage(R.string.fedback_message)
                .setCancelable(false)
                .setIcon(com.example.support.R.drawable.ic_launcher)
                .setNegativeButton("Cancel", null)

                .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        // The callback pair splits the work: Request builds the body and sends it
                        // with the token, token type and handler it is given, and NextStep parses
                        // the response string.
                        RequestService rs = new RequestService(
                                new RequestService.TokenState() {
                                    public void Request(String token,
                                                        String code, Handler handler) {
                                        SendFeedBackRequest sfr = new SendFeedBackRequest();
                                        // Both fields are read at request time, so edits made
                                        // while the dialog was open are included, and the device
                                        // info is always the literal Android.
                                        sfr.setMessage(messaje.getText().toString());
                                        sfr.setSubject(subject.getText().toString());
                                        sfr.setDeviceInfo("Android");

                                        String request = gson.toJson(sfr);
                                        String url = getResources().getString(R.string.send_feedback);

                                        ServiceRequest.GetWebService(request, url, token,
                                                code, handler);
                                    }

                                    public void NextStep(String result) {
                                        BasicResponse br = gson.fromJson(result, BasicResponse.class);
                                        // Only a successful BasicResponse leads to the Feedback
                                        // Sent dialog; otherwise an API message dialog appears and
                                        // the form keeps its text.
                                        if (br.isSuccess()) {
                                            FormSubmited();

                                        } else
                                            DialogMessages.ApiMessages(context, "");

                                    }
                                }, RequestService.AUTHENTICATE, context);
                        // The warning dialog is closed right after the request is started, without
                        // waiting for NextStep.
                        rs.startRequest();

                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    //dialog con titulo feedback sent y mensaje: Your feedback was sent successfully.
    //boton de Back to HOme al main menu
    public void FormSubmited() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Feedback Sent")
                .setMessage("Your feedback was sent successfully.")
                .setCancelable(false)
                .setIcon(com.example.support.R.drawable.ic_launcher)
                .setPositiveButton("Back to Home", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        Intent intent = new Intent(getBaseContext(), HomeActivity.class);
                        // CLEAR_TOP finishes the activities above an existing HomeActivity in the
                        // task, this one included, instead of stacking a new home screen on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }



    /**
     * Click handler for the submit control; the warning dialog appears only when the validator
     * reports both fields filled.
     */
    public void Submit(View v) {
        EditTextValidator edt = new EditTextValidator(this);
        edt.addTextFields(subject, "TEXT", "TEXT");
        edt.addTextFields(messaje, "TEXT", "TEXT");
        if (edt.CheckTextFieldsFill())
            Warning();

    }

    public void Cancel(View v) {
        // Unlike the path through FormSubmited, no CLEAR_TOP flag is added here and this activity
        // is not finished.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);

    }
}
