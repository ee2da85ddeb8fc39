package com.CaldeTra.BaseActivities;

/**
 * Base of the screen that concludes a registration; it keeps the registration transitions.
 */
public class RegisterConclucion extends RegisterProcess {
}
