/*
 * Paged list result built on BasicResponse: record and page counts, the start and end record
 * positions, and a list of Medications entries.
 */
package com.CaldeTra.Medications.Api.Objects;

import com.CaldeTra.API.Responses.BasicResponse;

import java.io.Serializable;
import java.util.List;

public class GetMedicationsResponse extends BasicResponse implements Serializable {


    /**
     * Primitive ints default to 0, so an unset count cannot be told apart from a real zero.
     */
    private int TotalRecordsFound;
    private int TotalPagesFound;
    private int StartRecord;
    private int EndRecord;
    private List<Medications> Medications;

    public int getTotalRecordsFound() {
        return TotalRecordsFound;
    }

    public void setTotalRecordsFound(int totalRecordsFound) {
        TotalRecordsFound = totalRecordsFound;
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

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show through; the
     * property is exposed as MedicationList although the field is named Medications.
     */
    public List<com.CaldeTra.Medications.Api.Objects.Medications> getMedicationList() {
        return this.Medications;
    }

    public void setMedicationList(List<com.CaldeTra.Medications.Api.Objects.Medications> medications) {
        this.Medications = medications;
    }
}
