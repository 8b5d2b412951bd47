/*
 * Builds a 64-character hex string from two random UUIDs with their hyphens removed.
 */
package com.cydetia.android.base.util;

import java.util.UUID;

public class UUIDUtil {
	/**
	 * 两个随机 UUID 拼成的长随机串
	 */
	public static String LongUUID() {
		return UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
	}
}
