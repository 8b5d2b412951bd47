/*
 * Keeps signed-in values in the app-wide preference cache through the application context, so it
 * works only after MainApplication.onCreate has run.
 */
package com.cydetia.view.other.cache;

import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.view.main.MainApplication;

/**
 * 登录人的缓存；登录时以 personID、token、communityID 存入
 */
public class DJCacheUtil {
	public static void keep(String key, String value) {
		CacheAppData.keep(MainApplication.getContext(), key, value);
	}

	public static String read(String key) {
		return CacheAppData.read(MainApplication.getContext(), key);
	}

	/**
	 * Null when no one has signed in yet.
	 */
	public static String readPersonID() {
		return read("personID");
	}

	public static String readToken() {
		return read("token");
	}

	public static String readCommunityID() {
		return read("communityID");
	}
}
