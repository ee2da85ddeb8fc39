/*
 * Carries one attachment's name, content, MIME type and size as independent mutable fields.
 */
package com.CaldeTra.Messages.ApiObjects;

public class Attachments {
    private String Name;
    /**
     * Data is held as a String and Size as a separate Integer; no code here computes Size or
     * checks it against the length of Data.
     */
    private String Data;
    private String MimeType;
    private Integer Size;

    public String getName()
    {
        return Name;
    }

    public String getData()
    {
        return Data;
    }

    public String getMimeType()
    {
        return MimeType;
    }

    public Integer getSize()
    {
        return Size;
    }


    public void setName(String Name) {
        this.Name = Name;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public void setMimeType(String MimeType) {
        this.MimeType = MimeType;
    }

    public void setSize(Integer Size) {
        this.Size = Size;
    }
}
