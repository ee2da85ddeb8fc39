/*
 * Handles the second step of password recovery: it shows the email and security question received
 * from step one and takes an answer. It then sends a ResetPassword body (question, answer, email
 * and session id) to the forgot_password_2 URL under an ACCOUNT token. It relies on the CONTEXT,
 * TYPED_MAIL, QUESTION and SESSIONID extras that ForgotPasswordStep1Activity sets. A successful
 * BasicResponse opens an Email Sent dialog that cannot be cancelled; its button routes by the
 * origin tag to a login or registration screen and passes the serialized user and child and the
 * typed email. A failed response shows its error message and leaves the answer field for another
 * try.
 */
package com.CaldeTra.ForgotPassword;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.CaldeTra.API.Responses.BasicResponse;
import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;
import com.CaldeTra.BaseActivities.RegisterProcess;
import com.CaldeTra.ForgotPassword.Object.ResetPassword;
import com.CaldeTra.Login.LoginScreenActivity;
import com.CaldeTra.Login.RegisterNopinDependentHasAccountActivity;
import com.CaldeTra.Login.RegisterPINDependentSelfRegistrationActivity;
import com.CaldeTra.Login.RegistrationNoPinSelfExistingAccount;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.EditTextValidator;
import com.CaldeTra.Tools.Utils;
import com.google.gson.Gson;

public class ForgotPasswordStep2Activity extends RegisterProcess {

    String TAG = "ForgotPasswordStep2Activity";
    ServiceRequest sr = new ServiceRequest();
    String OriginContext;
    EditText answer;
    TextView showedMail;
    TextView question;
    /**
     * Question text exactly as received, kept so the answer is sent with the same question that
     * was shown.
     */
    String questionR;

    /**
     * Activity reference used by the anonymous request callbacks and the dialog listener.
     */
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_step2);
        answer = (EditText) findViewById(R.id.answer_txt);
        showedMail = (TextView) findViewById(R.id.mail_forgot);
        question = (TextView) findViewById(R.id.question_text);
        context = this;

        // A NullPointerException from either of these two reads is caught and ignored, so the
        // screen still opens; OriginContext is what the dialog button routes on later.
        try {
            OriginContext = getIntent().getStringExtra("CONTEXT");
            showedMail.setText(getIntent().getStringExtra("TYPED_MAIL"));
        } catch (NullPointerException e) {

        }

        Utils.initializeFonts(this);
        Utils.overrideFonts(this, getWindow().getDecorView().getRootView());

        // The question is read outside the try and shown as step one sent it.
        questionR = getIntent().getStringExtra("QUESTION");
        question.setText(questionR);

    }

    /**
     * Builds the reset body when called, so the answer reflects the field at that moment; the
     * email comes from the intent extra, not from user.
     */
    public ResetPassword FillResetInfo() {
        ResetPassword rp = new ResetPassword();
        rp.setQuestion(questionR);
        rp.setAnswer(answer.getText().toString());
        rp.setResetEmail(getIntent().getStringExtra("TYPED_MAIL"));

        // SESSIONID holds the byte array that step one made with AppTools.serializeObject, so it
        // is cast to byte[] and turned back into an Id before it is attached.
        byte[] serial = (byte[]) getIntent().getSerializableExtra("SESSIONID");
        Id SessionId = (Id) AppTools.deserializeObject(serial);
        rp.setSessionId(SessionId);
        return rp;
    }


    public void CheckToken() // metodo principal, se valida los webservices con los token
    {
        RequestService rs = new RequestService(
                new RequestService.TokenState() {
                    public void Request(String token, String tokenType,
                                        Handler handler) {


                        // FillResetInfo runs inside Request, so the body is built only when the
                        // request is sent.
                        String json = gson.toJson(FillResetInfo());
                        String requestUrl = getResources().getString(
                                R.string.forgot_password_2);

                        ServiceRequest.GetWebService(json, requestUrl, token,
                                tokenType, handler);
                    }

                    public void NextStep(String result) {

                        // A new local Gson parses the response here, rather than the inherited
                        // gson used for the request body.
                        Gson gson = new Gson();
                        BasicResponse rq = gson.fromJson(result,
                                BasicResponse.class);
                        // Success only confirms the reset request; the dialog tells the user that
                        // a link will arrive by email.
                        if (rq.isSuccess()) {
                            ConfirmationConditionsDialog();
                        } else {
                            DialogMessages.ApiMessages(context, rq.getErrorMessage());
                        }

                    }
                }, RequestService.ACCOUNT, this);
        rs.startRequest();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * The answer must pass the TEXT check before any request is made.
     */
    public void FPStep2Listener(View v)
    {
        EditTextValidator validator = new EditTextValidator(this);
        validator.addTextFields(answer, "Answer", "TEXT");

        if (validator.CheckTextFieldsFill())//si todos los datos son correctos
        {
            CheckToken();
        }

    }

    /**
     * The dialog cannot be cancelled and has one button; choosing it dismisses the dialog and
     * routes on OriginContext.
     */
    public void ConfirmationConditionsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Email Sent")
                .setMessage("You will be receiving an email shortly with a link to change your password.")
                .setCancelable(false)
                .setIcon(com.example.support.R.drawable.ic_launcher)
                .setPositiveButton("Return to Login", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {

                        // MAIN_LOGIN goes to LoginScreenActivity, but the CONTEXT extra sent there
                        // is the literal NO_PIN_DEPENDENT rather than the origin tag.
                        if (OriginContext.equals("MAIN_LOGIN")) {
                            Intent register = new Intent(context,
                                    LoginScreenActivity.class);
                            register.putExtra("CONTEXT", "NO_PIN_DEPENDENT");

                            // Every branch passes the serialized user and child and the typed
                            // email under EMAIL, with CLEAR_TOP so that an existing instance of
                            // the target in the task has the screens above it cleared.
                            register.putExtra("USER", AppTools.serializeObject(user));
                            register.putExtra("CHILD", AppTools.serializeObject(child));
                            register.putExtra("EMAIL", getIntent().getStringExtra("TYPED_MAIL"));

                            register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(register);
                        } else if (OriginContext.equals("NO_PIN_DEPENDENT")) {
                            Intent register = new Intent(context,
                                    RegisterNopinDependentHasAccountActivity.class);
                            register.putExtra("CONTEXT", "NO_PIN_DEPENDENT");

                            register.putExtra("USER", AppTools.serializeObject(user));
                            register.putExtra("CHILD", AppTools.serializeObject(child));
                            register.putExtra("EMAIL", getIntent().getStringExtra("TYPED_MAIL"));

                            register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(register);
                        } else if (OriginContext.equals("SELF_EXISTING")) {
                            Intent register = new Intent(context,
                                    RegistrationNoPinSelfExistingAccount.class);
                            register.putExtra("CONTEXT", OriginContext);

                            register.putExtra("USER", AppTools.serializeObject(user));
                            register.putExtra("CHILD", AppTools.serializeObject(child));
                            register.putExtra("EMAIL", getIntent().getStringExtra("TYPED_MAIL"));

                            register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(register);
                        } else if (OriginContext.equals("PIN_SELF")) {
                            Intent register = new Intent(context,
                                    RegistrationNoPinSelfExistingAccount.class);
                            register.putExtra("CONTEXT", OriginContext);

                            register.putExtra("USER", AppTools.serializeObject(user));
                            register.putExtra("CHILD", AppTools.serializeObject(child));
                            register.putExtra("EMAIL", getIntent().getStringExtra("TYPED_MAIL"));

                            register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(register);
                        } else if (OriginContext.equals("PIN_CHILD")) {
                            Intent register = new Intent(context,
                                    RegisterPINDependentSelfRegistrationActivity.class);
                            register.putExtra("CONTEXT", OriginContext);

                            register.putExtra("USER", AppTools.serializeObject(user));
                            register.putExtra("CHILD", AppTools.serializeObject(child));

                            register.putExtra("EMAIL", getIntent().getStringExtra("TYPED_MAIL"));

                            register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(register);
                        }


                    }
                });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

}
