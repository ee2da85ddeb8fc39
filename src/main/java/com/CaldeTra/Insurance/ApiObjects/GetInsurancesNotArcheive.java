package com.CaldeTra.Insurance.ApiObjects;

/**
 * The current (not archived) insurances come back in the same shape as the archived ones.
 */
public class GetInsurancesNotArcheive extends GetInsuranceArcheive {
}
