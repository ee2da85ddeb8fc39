package com.CaldeTra.Messages.ApiObjects;

public class SetMessageAsUnreadResponse {

	
		/**
		 * A boxed Boolean stays null when no value is set. Unboxing a null getSuccess() in a
		 * condition throws NullPointerException.
		 */
		private Boolean Success;
		private String ErrorMessage;
		/**
		* 
		* @return
		* The Success
		*/
		public Boolean getSuccess() {
		return Success;
		}

		/**
		* 
		* @return
		* The ErrorMessage
		*/
		public String getErrorMessage() {
		return ErrorMessage;
		}

		/**
		* 
		* @param Success
		* The Success
		*/
		public void setSuccess(Boolean Success) {
		this.Success = Success;
		}

		/**
		* 
		* @param ErrorMessage
		* The ErrorMessage
		*/
		public void setErrorMessage(String ErrorMessage) {
		this.ErrorMessage = ErrorMessage;
		}


}
