/*
 * Builds person avatar URLs on the configured web host; only the person ID is encoded, and type is
 * appended as given.
 */
package com.cydetia.view.other.component.net;

import android.net.Uri;

import com.cydetia.view.main.MainApplication;
import com.cydetia.view.main.util.Configuration;

public class UrlUtil {
	/**
	 * 个人头像地址
	 */
	public static String getPersonAvatarUrl(String personId, String type) {
		return Configuration.getWebHost(MainApplication.getContext()) + "/person/avatar?personId=" + Uri.encode(personId) + "&type=" + type;
	}
}
