/*
 * One registered input with its display name and type tags for EditTextValidator.
 */
package com.CaldeTra.Tools;

import android.view.View;

class FieldsToValidate {
	 
    View textField;
    String  type;
    String name;
 
    
    public FieldsToValidate(View textField,String name,String type) {
        this.textField = textField;
        this.name = name;
        this.type = type;
    }
 
  


}
