/*
 * Wraps a single PracticeId for saving an account's practice.
 */
package com.CaldeTra.Registration.ApiObjects.RequestForms;

import com.CaldeTra.Registration.ApiObjects.Practice.PracticeId;

public class SaveAccountPractice {

	/**
	 * Has no access modifier, so classes in this package can also read and write it directly.
	 */
	PracticeId PracticeId;

	public PracticeId getPracticeId() {
		return PracticeId;
	}

	public void setPracticeId(PracticeId practiceId) {
		PracticeId = practiceId;
	}

	
	
	
}
