/*
 * Converts objects to and from JSON through one shared Gson instance; parseJSON returns a plain
 * Object that the caller must cast.
 */
package com.cydetia.android.base.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JSONUtil {
	private static final Gson mGson = new Gson();

	public static String toJSON(Object object) {
		return mGson.toJson(object);
	}

	public static Object parseJSON(String json, Type type) {
		return mGson.fromJson(json, type);
	}
}
