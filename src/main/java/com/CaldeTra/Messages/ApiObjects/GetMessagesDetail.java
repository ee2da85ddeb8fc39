/*
 * Adds a single Message to what BasicResponse provides, through a getter and setter for that one
 * field.
 */
package com.CaldeTra.Messages.ApiObjects;

import com.CaldeTra.API.Responses.BasicResponse;

public class GetMessagesDetail extends BasicResponse
{
    private Message Message;

    public Message getMessage()
    {
        return Message;
    }

    public void setMessage(Message message) {
        Message = message;
    }
}
