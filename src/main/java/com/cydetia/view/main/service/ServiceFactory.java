/*
 * Returns a new PersonService bound to the given context on every call.
 */
package com.cydetia.view.main.service;

import android.content.Context;

public class ServiceFactory {
	public static PersonService getPersonService(Context context) {
		return new PersonService(context);
	}
}
