/*
 * Gson target for the disclaimer lookup reply: the success flag from BasicResponse plus the HTML
 * disclaimer text.
 */
package com.CaldeTra.Tools.Disclaimer;

import com.CaldeTra.API.Responses.BasicResponse;

public class DisclaimerInfoResponse extends BasicResponse{
	/**
	 * Read directly by PracticeDisclaimer and passed to Html.fromHtml.
	 */
	String DisclaimerInfo;

	public String getDisclaimerInfo() {
		return DisclaimerInfo;
	}

	public void setDisclaimerInfo(String disclaimerInfo) {
		DisclaimerInfo = disclaimerInfo;
	}

}
