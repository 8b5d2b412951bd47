/*
 * Person record holding its basic details, filled by Gson when a profile is parsed.
 */
package com.cydetia.mobile.esn.model.personInfo;

public class MPerson {
	private MPersonBasic personBasic;

	public MPersonBasic getPersonBasic() {
		return personBasic;
	}
}
