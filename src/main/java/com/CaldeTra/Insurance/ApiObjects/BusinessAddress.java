/*
 * A Serializable type with no fields, so a parsed value keeps no data.
 */
package com.CaldeTra.Insurance.ApiObjects;

import java.io.Serializable;

public class BusinessAddress implements Serializable {
}
