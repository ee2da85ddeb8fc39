/*
 * Request body naming a folder by Id and one page of it. The int fields default to 0, which is
 * below the first page, so setPageNumber must be called.
 */
package com.CaldeTra.Messages.ApiObjects;

import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;

/**
 * Request for one page of the messages of a folder. Pages start at 1.
 */
public class GetFoldersMessages {
    private Id FolderId;
    private int PageNumber;
    private int PageSize;

    public void setFolderId(Id FolderId) {
        this.FolderId = FolderId;
    }

    public void setPageNumber(int PageNumber) {
        this.PageNumber = PageNumber;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }
}
