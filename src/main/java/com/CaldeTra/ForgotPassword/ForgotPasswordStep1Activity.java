/*
 * Handles the first step of password recovery: it checks a typed email, sends it in a ResetPass
 * body to the forgot_password URL under an ACCOUNT token, and on success moves on to step two. The
 * response is read as a RequestQuestion. Its question and session id go to
 * ForgotPasswordStep2Activity as intent extras, along with the typed email, the origin CONTEXT
 * this screen received, and the serialized user and child objects. The email is copied into user
 * only after the server accepts it, and a failed response shows its error message.
 */
package com.CaldeTra.ForgotPassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.CaldeTra.BaseActivities.RegisterProcess;
import com.CaldeTra.ForgotPassword.Object.RequestQuestion;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.EditTextValidator;
import com.CaldeTra.Tools.Utils;

public class ForgotPasswordStep1Activity extends RegisterProcess {

    String TAG = "ForgotPasswordStep1Activity";
    ServiceRequest sr = new ServiceRequest();
    String OriginContext;
    EditText email;
    /**
     * Holds this activity for use inside the anonymous callbacks, where this refers to the
     * callback object.
     */
    Context context;

    /**
     * Request code sent with the step-two launch so that its result can be told apart from others.
     */
    static final int FORGOT_PASS_STEP2_CODE = 174591923;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_step1);
        email = (EditText) findViewById(R.id.email_txt);
        context = this;

        // The origin tag from the launching screen is not used here; it is only passed on to step
        // two, which routes on it.
        OriginContext = getIntent().getStringExtra("CONTEXT");
        // The prefill runs after email is bound, since it writes into that field.
        RefillData();
        Utils.initializeFonts(this);
        Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
    }

    public void RefillData() {
        // With no stored email, the field is left as the layout defines it.
        if (user.getEmail() != null)
            email.setText(user.getEmail());
    }

    /**
     * Called only on a successful response, so a rejected email never replaces the stored one.
     */
    public void FillUserInfo() {
        user.setEmail(email.getText().toString());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void CheckToken() // metodo principal, se valida los webservices con los token
    {
        RequestService rs = new RequestService(
                new RequestService.TokenState() {
                    public void Request(String token, String tokenType,
                                        Handler handler) {

                        // The email is read from the field again at request time rather than taken
                        // from user.
                        ResetPass request = new ResetPass();
                        request.setResetEmail(email.getText().toString());
                        String json = gson.toJson(request);
                        String requestUrl = getResources().getString(
                                R.string.forgot_password);

                        ServiceRequest.GetWebService(json, requestUrl, token,
                                tokenType, handler);
                    }

                    public void NextStep(String result) {
                        RequestQuestion rq = gson.fromJson(result,
                                RequestQuestion.class);
                        if (rq.isSuccess()) {
                            // user is updated before it is serialized below, so step two receives
                            // the accepted email.
                            FillUserInfo();
                            Intent register = new Intent(context,
                                    ForgotPasswordStep2Activity.class);
                            register.putExtra("CONTEXT", OriginContext);
                            register.putExtra("TYPED_MAIL", email.getText().toString());
                            register.putExtra("QUESTION", rq.getQuestion());
                            // The session id crosses the intent as the byte array that
                            // AppTools.serializeObject makes; step two casts it back to byte[] and
                            // deserializes it.
                            register.putExtra("SESSIONID", AppTools.serializeObject(rq.getSessionId()));

                            register.putExtra("USER", AppTools.serializeObject(user));
                            register.putExtra("CHILD", AppTools.serializeObject(child));
                            register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            startActivityForResult(register, FORGOT_PASS_STEP2_CODE);
                        } else {
                            DialogMessages.ApiMessages(context, rq.getErrorMessage());
                        }

                    }
                }, RequestService.ACCOUNT, this);
        rs.startRequest();
    }

    public void FPStep1Listener(View v)
    {
        EditTextValidator validator = new EditTextValidator(this);
        // The field is registered with the Email label and the EMAIL type, and CheckTextFieldsFill
        // decides whether the request is sent.
        validator.addTextFields(email, "Email", "EMAIL");

        if (validator.CheckTextFieldsFill())//si todos los datos son correctos
        {
            CheckToken();
        }

    }


}
