/*
 * Serializable record for one prescribed medication, with every value, including dates, quantity
 * and refill count, held as a String. Each field has a plain getter and setter with no checks, so
 * any value stays null until set, and the detail screen tests most of them for null before showing
 * them.
 */
package com.CaldeTra.Medications;

import java.io.Serializable;

public class Medication implements Serializable {
	
	String MedicationId;
	String name;
	/**
	 * Dose text; the detail screen and the list rows join it after the name as "name , dose".
	 */
	String dozis;
	String prescribedBy;
	String prescriedTo;
	/**
	 * Dates are kept as raw text; the detail screen shows them only after they parse with the
	 * pattern yyyy-MM-dd'T'HH:mm:ssZ.
	 */
	String startDate;
	String endDate;
	String Instrucctions;
	String quantity;
	String Refills;
	String source;
	String LargeImageUrl;
	/**
	 * Thumbnail address that the list adapter passes to its image loader for each row.
	 */
	String SmallImageUrl;
	
	
	
	public String getSmallImageUrl() {
		return SmallImageUrl;
	}
	public void setSmallImageUrl(String smallImageUrl) {
		SmallImageUrl = smallImageUrl;
	}
	public String getLargeImageUrl() {
		return LargeImageUrl;
	}
	public void setLargeImageUrl(String largeImageUrl) {
		LargeImageUrl = largeImageUrl;
	}
	public String getName() {
		return name;
	}
	public String getMedicationId() {
		return MedicationId;
	}
	public void setMedicationId(String medicationId) {
		MedicationId = medicationId;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	public String getDozis() {
		return dozis;
	}
	public void setDozis(String dozis) {
		this.dozis = dozis;
	}
	public String getPrescribedBy() {
		return prescribedBy;
	}
	public void setPrescribedBy(String prescribedBy) {
		this.prescribedBy = prescribedBy;
	}
	public String getPrescriedTo() {
		return prescriedTo;
	}
	public void setPrescriedTo(String prescriedTo) {
		this.prescriedTo = prescriedTo;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getInstrucctions() {
		return Instrucctions;
	}
	public void setInstrucctions(String instrucctions) {
		Instrucctions = instrucctions;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public String getRefills() {
		return Refills;
	}
	public void setRefills(String refills) {
		Refills = refills;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	

}
