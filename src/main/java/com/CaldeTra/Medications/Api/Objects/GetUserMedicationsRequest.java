/*
 * Paging body for the user's medications, with a flag to include linked accounts. All three fields
 * are primitives, so any that are unset go out as 0 or false.
 */
package com.CaldeTra.Medications.Api.Objects;

import java.io.Serializable;

// This class is for the GetUserMedications request, one page of the user's medications
public class GetUserMedicationsRequest implements Serializable {
	private int PageNumber;
	private int PageSize;
	private boolean IncludeLinkedAccounts;

	public void setPageNumber(int PageNumber) { this.PageNumber = PageNumber; }
	public void setPageSize(int PageSize) { this.PageSize = PageSize; }
	public void setIncludeLinkedAccounts(boolean IncludeLinkedAccounts) { this.IncludeLinkedAccounts = IncludeLinkedAccounts; }
}
