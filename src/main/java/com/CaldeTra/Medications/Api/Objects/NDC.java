/*
 * Holds a drug code entry: a numeric ID, the NDCCode text, and brand and generic names, with plain
 * accessors and no validation. Both GetMedication and Medications reference it. Its BrandName and
 * GenericName sit beside same-named fields on those records, and nothing here keeps the two in
 * step.
 */
package com.CaldeTra.Medications.Api.Objects;

import java.io.Serializable;

// This class is for the GetMedications request
public class NDC implements Serializable {

    private Integer ID;
    private String NDCCode;
    private String BrandName;
    private String GenericName;

    public Integer getID() {
        return this.ID;
    }

    public String getNDCCode() {
        return this.NDCCode;
    }

    public String getBrandName() {
        return this.BrandName;
    }

    public String getGenericName() {
        return this.GenericName;
    }


    public void setID(Integer ID) {
        this.ID = ID;
    }

    public void setNDCCode(String NDCCode) {
        this.NDCCode = NDCCode;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public void setGenericName(String GenericName) {
        this.GenericName = GenericName;
    }

}
