/*
 * A Serializable type with no fields; a parsed payer type contributes no data.
 */
package com.CaldeTra.Insurance.ApiObjects;

import java.io.Serializable;

public class PayerType implements Serializable {
}
