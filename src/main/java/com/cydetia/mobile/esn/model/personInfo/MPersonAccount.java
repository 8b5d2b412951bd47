/*
 * One account of a person, read-only, as parsed from the accounts request.
 */
package com.cydetia.mobile.esn.model.personInfo;

public class MPersonAccount {
	private String type;// 账户类型，如 PHONE
	private String username;

	public String getType() {
		return type;
	}

	public String getUsername() {
		return username;
	}
}
