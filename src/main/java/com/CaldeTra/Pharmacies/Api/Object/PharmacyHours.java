/*
 * Serializable but declares no fields, so serializing it records only the class.
 */
package com.CaldeTra.Pharmacies.Api.Object;

import java.io.Serializable;

public class PharmacyHours implements Serializable{

}
