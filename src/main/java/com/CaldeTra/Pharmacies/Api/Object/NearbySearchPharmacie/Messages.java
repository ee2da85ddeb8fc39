/*
 * Declares no fields or methods, so instances carry no data at all.
 */
package com.CaldeTra.Pharmacies.Api.Object.NearbySearchPharmacie;

public class Messages {

}
