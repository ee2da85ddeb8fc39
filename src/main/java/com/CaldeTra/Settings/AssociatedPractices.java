/*
 * An empty class with no members, used as the element type of the ap list in
 * AssociatedPracticesActivity.
 */
package com.CaldeTra.Settings;

public class AssociatedPractices 
{
}
