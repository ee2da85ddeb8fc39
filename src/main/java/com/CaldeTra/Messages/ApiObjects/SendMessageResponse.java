/*
 * Adds a MessageId field to whatever BasicResponse already carries.
 */
package com.CaldeTra.Messages.ApiObjects;

import com.CaldeTra.API.Responses.BasicResponse;

public class SendMessageResponse extends BasicResponse{
	


		private MessageId MessageId;

	
}
