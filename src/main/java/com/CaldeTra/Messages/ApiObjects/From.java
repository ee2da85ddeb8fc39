/*
 * Describes a message sender by numeric ID, user-type number, display name and folder name, each
 * mutable and null until set.
 */
package com.CaldeTra.Messages.ApiObjects;

public class From {
    /**
     * ID and MessageUserTypeID are Integer, so unboxing either one before it is set throws
     * NullPointerException.
     */
    private Integer ID;
    private Integer MessageUserTypeID;
    private String Name;
    private String Folder;

    public Integer getID()
    {
        return ID;
    }

    public Integer getMessageUserTypeID()
    {
        return MessageUserTypeID;
    }

    public String getName()
    {
        return Name;
    }

    public String getFolder()
    {
        return Folder;
    }


    public void setID(Integer ID) {
        this.ID = ID;
    }

    public void setMessageUserTypeID(Integer MessageUserTypeID) {
        this.MessageUserTypeID = MessageUserTypeID;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setFolder(String Folder) {
        this.Folder = Folder;
    }
}
