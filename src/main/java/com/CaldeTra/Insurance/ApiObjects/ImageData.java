/*
 * Metadata and content of one stored file: binary data as a string, a file info number,
 * application type, file name and description, byte size, author id and type, and creation date as
 * text.
 */
package com.CaldeTra.Insurance.ApiObjects;

public class ImageData {

    /**
     * The getters come before some field declarations; Java resolves fields regardless of order,
     * so this placement has no effect.
     */
    private String BinaryData ;

    public String getBinaryData() {
        return BinaryData;
    }

    public Integer getFileInfoID() {
        return FileInfoID;
    }

    public String getApplicationType() {
        return ApplicationType;
    }

    public String getFileName() {
        return FileName;
    }

    public String getFileDescription() {
        return FileDescription;
    }

    public Integer getByteSize() {
        return ByteSize;
    }

    public String getAuthorID() {
        return AuthorID;
    }

    public Integer getAuthorTypeID() {
        return AuthorTypeID;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    private Integer FileInfoID ;
   private String ApplicationType ;
   private String FileName ;
   private String FileDescription ;
   /**
    * Boxed Integer, so it is null until set; nothing here checks it against the length of
    * BinaryData.
    */
   private Integer ByteSize ;
  private String AuthorID  ;
   private Integer AuthorTypeID ;
    /**
     * The date is kept as a plain string, so its format is whatever the producer wrote, and no
     * parsing happens here.
     */
    private  String CreateDate ;

    public void setBinaryData(String binaryData) {
        BinaryData = binaryData;
    }

    public void setFileInfoID(Integer fileInfoID) {
        FileInfoID = fileInfoID;
    }

    public void setApplicationType(String applicationType) {
        ApplicationType = applicationType;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setFileDescription(String fileDescription) {
        FileDescription = fileDescription;
    }

    public void setByteSize(Integer byteSize) {
        ByteSize = byteSize;
    }

    public void setAuthorID(String authorID) {
        AuthorID = authorID;
    }

    public void setAuthorTypeID(Integer authorTypeID) {
        AuthorTypeID = authorTypeID;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }
}
