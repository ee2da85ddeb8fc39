/*
 * Empty Serializable class: it declares no fields or methods.
 */
package com.CaldeTra.Medications.Api.Objects;

import java.io.Serializable;

public class PhiSections implements Serializable {
}
