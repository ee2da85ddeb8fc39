package com.CaldeTra.ForgotPassword;

/**
 * Request body for step 1. Gson uses the field name ResetEmail as the JSON key.
 */
public class ResetPass {

    String ResetEmail;

    /**
     * @return The ResetEmail
     */
    public String getResetEmail() {
        return ResetEmail;
    }

    /**
     * @param resetEmail The ResetEmail
     */
    public void setResetEmail(String resetEmail) {
        ResetEmail = resetEmail;
    }

}
