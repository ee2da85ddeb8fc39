/*
 * Paged list response for archived insurance records: it extends BasicResponse and adds totals for
 * records and pages, the start and end record of the current page, and the list of InsuranceList
 * entries on that page.
 */
package com.CaldeTra.Insurance.ApiObjects;

import com.CaldeTra.API.Responses.BasicResponse;

import java.util.ArrayList;

public class GetInsuranceArcheive extends BasicResponse {
    /**
     * The four counters are primitive ints, so they read 0 when never set rather than null; the
     * fields have package access, so same-package code can bypass the setters.
     */
    int TotalRecordsfound ;
    int TotalPagesFound ;
    int StartRecord ;
    int EndRecord ;
    ArrayList<InsuranceList> InsuranceList;
    public int getTotalRecordsfound() {
        return TotalRecordsfound;
    }

    public void setTotalRecordsfound(int totalRecordsfound) {
        TotalRecordsfound = totalRecordsfound;
    }

    public int getTotalPagesFound() {
        return TotalPagesFound;
    }

    public void setTotalPagesFound(int totalPagesFound) {
        TotalPagesFound = totalPagesFound;
    }

    public int getStartRecord() {
        return StartRecord;
    }

    public void setStartRecord(int startRecord) {
        StartRecord = startRecord;
    }

    public int getEndRecord() {
        return EndRecord;
    }

    public void setEndRecord(int endRecord) {
        EndRecord = endRecord;
    }

    public ArrayList<com.CaldeTra.Insurance.ApiObjects.InsuranceList> getInsuranceList() {
        return InsuranceList;
    }

    public void setInsuranceList(ArrayList<com.CaldeTra.Insurance.ApiObjects.InsuranceList> insuranceList) {
        InsuranceList = insuranceList;
    }




}
