/*
 * Declares a class with no fields or methods, used as the element type of MessageAtFolder's
 * CCList.
 */
package com.CaldeTra.Messages.ApiObjects;

public class CCList {
}
