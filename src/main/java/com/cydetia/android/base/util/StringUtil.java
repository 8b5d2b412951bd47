/*
 * Null-safe string checks: empty means null or zero length, while isNotBlank also rejects strings
 * made only of whitespace.
 */
package com.cydetia.android.base.util;

public class StringUtil {
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static boolean isNotBlank(String str) {
		return str != null && str.trim().length() > 0;
	}
}
