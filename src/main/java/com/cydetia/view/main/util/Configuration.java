/*
 * Reads app-level settings from string resources of the context it is given.
 */
package com.cydetia.view.main.util;

import android.content.Context;

import com.cydetia.android.base.util.StringUtil;
import com.cydetia.view.jatvip.R;

public class Configuration {
	public static String getAppCode(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * 配置了七鱼 AppKey 的应用才支持七鱼客服
	 */
	public static boolean isSupportQiYu(Context context) {
		// Chat support is off when the key resource is empty or contains only whitespace.
		return StringUtil.isNotBlank(context.getResources().getString(R.string.QiYuAppKey));
	}

	public static String getWebHost(Context context) {
		return context.getResources().getString(R.string.web_host);
	}
}
