/*
 * Holds a user's notification preferences as seven independent boolean flags plus a list of
 * alarms; the JSON serializer reads every flag and the list through these accessors.
 */
package com.CaldeTra.Settings.Objects;

import java.util.ArrayList;

public class Settings {
	/**
	 * Each flag is false until its setter is called.
	 */
	boolean cancellation;
	boolean reschedule;
	boolean reminder;
	boolean finalResult;
	boolean newResult;
	boolean newMedication;
	boolean newMessage;
	/**
	 * Stays null until setAlarm is called. setAlarm stores the caller's list without copying it,
	 * and getAlarm returns that same list, so changes made through either reference change these
	 * settings.
	 */
	ArrayList <Alarms> alarm;
	public boolean isNewMessage() {
		return newMessage;
	}
	public void setNewMessage(boolean newMessage) {
		this.newMessage = newMessage;
	}
	public ArrayList<Alarms> getAlarm() {
		return alarm;
	}
	public void setAlarm(ArrayList<Alarms> arrayList) {
		this.alarm = arrayList;
	}
	public boolean isCancellation() {
		return cancellation;
	}
	public void setCancellation(boolean cancellation) {
		this.cancellation = cancellation;
	}
	public boolean isReschedule() {
		return reschedule;
	}
	public void setReschedule(boolean reschedule) {
		this.reschedule = reschedule;
	}
	public boolean isReminder() {
		return reminder;
	}
	public void setReminder(boolean reminder) {
		this.reminder = reminder;
	}
	public boolean isFinalResult() {
		return finalResult;
	}
	public void setFinalResult(boolean finalResult) {
		this.finalResult = finalResult;
	}
	public boolean isNewResult() {
		return newResult;
	}
	public void setNewResult(boolean newResult) {
		this.newResult = newResult;
	}
	public boolean isNewMedication() {
		return newMedication;
	}
	public void setNewMedication(boolean newMedication) {
		this.newMedication = newMedication;
	}
}
