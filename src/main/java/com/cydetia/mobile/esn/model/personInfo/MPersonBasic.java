/*
 * Basic person details; sex is a nullable Integer, so callers must check it for null.
 */
package com.cydetia.mobile.esn.model.personInfo;

public class MPersonBasic {
	private Integer sex;// 1：男，2：女
	private String pName;

	public Integer getSex() {
		return sex;
	}

	public String getpName() {
		return pName;
	}
}
