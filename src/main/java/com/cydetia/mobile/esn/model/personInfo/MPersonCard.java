/*
 * Contact card of a person, holding a mobile number and an email address.
 */
package com.cydetia.mobile.esn.model.personInfo;

public class MPersonCard {
	private String mobile;
	private String email;

	public String getMobile() {
		return mobile;
	}

	public String getEmail() {
		return email;
	}
}
