/*
 * Carries one email address; the field has package access, so same-package code can set it without
 * the setter.
 */
package com.CaldeTra.Registration.ApiObjects;

import java.io.Serializable;

public class CheckEmailRequest  implements Serializable {
    String Email;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }
}
