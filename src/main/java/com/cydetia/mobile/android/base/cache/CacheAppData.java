/*
 * Reads and writes string values in one private SharedPreferences file; keep saves asynchronously
 * through apply, and read returns null for a key that was never stored.
 */
package com.cydetia.mobile.android.base.cache;

import android.content.Context;

/**
 * 应用数据缓存，存于 SharedPreferences
 */
public class CacheAppData {
	private static final String NAME = "CacheAppData";

	public static String read(Context context, String key) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void keep(Context context, String key, String value) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
