/*
 * Paging parameters for an insurance request. Both ints default to 0 until they are set.
 */
package com.CaldeTra.Insurance.ApiObjects;

public class GetInsurance {

	private int PageSize;
	private int PageNumber;

	public int getPageSize() {
		return PageSize;
	}
	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}
	public int getPageNumber() {
		return PageNumber;
	}
	public void setPageNumber(int pageNumber) {
		PageNumber = pageNumber;
	}
}
