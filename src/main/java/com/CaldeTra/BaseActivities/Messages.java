/*
 * Adds no members and inherits all of its behavior from PostLoginScreens.
 */
package com.CaldeTra.BaseActivities;

public class Messages extends PostLoginScreens{

}
