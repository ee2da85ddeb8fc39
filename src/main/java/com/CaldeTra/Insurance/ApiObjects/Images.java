/*
 * One insurance-card image: a type code and the URL of the image. ImageType is an Integer, so it
 * stays null when absent.
 */
package com.CaldeTra.Insurance.ApiObjects;

public class Images {

	/**
	 * 1 is the front of the card and 2 the back.
	 */
	private Integer ImageType;
	private String Url;

	public Integer getImageType() {
		return ImageType;
	}
	public void setImageType(Integer imageType) {
		ImageType = imageType;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		Url = url;
	}
}
