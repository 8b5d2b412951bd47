/*
 * Full profile parsed from the find request: a contact card plus a person record, and either is
 * null when the JSON lacks it.
 */
package com.cydetia.mobile.esn.model.personInfo;

public class MPersonComplete {
	private MPersonCard card;
	private MPerson person;

	public MPersonCard getCard() {
		return card;
	}

	public MPerson getPerson() {
		return person;
	}
}
