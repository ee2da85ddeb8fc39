package com.CaldeTra.Feedback.ApiObjects;

/**
 * Response body. Success is a boxed Boolean, so Gson leaves it null when the key is absent.
 */
public class SendFeedBackResponse {

    private Boolean Success;
    private String ErrorMessage;

    /**
     * @return The Success
     */
    public Boolean getSuccess() {
        return Success;
    }

    /**
     * @param Success The Success
     */
    public void setSuccess(Boolean Success) {
        this.Success = Success;
    }

    /**
     * @return The ErrorMessage
     */
    public String getErrorMessage() {
        return ErrorMessage;
    }

    /**
     * @param ErrorMessage The ErrorMessage
     */
    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

}
