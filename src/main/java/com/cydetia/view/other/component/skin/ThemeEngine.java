/*
 * A single shared instance that looks up color resources by name at run time, using the
 * application context.
 */
package com.cydetia.view.other.component.skin;

import android.content.Context;
import android.content.res.Resources;

import com.cydetia.view.main.MainApplication;

/**
 * 皮肤：按名称取应用的颜色资源
 */
public class ThemeEngine {
	private static final ThemeEngine mThemeEngine = new ThemeEngine();

	public static ThemeEngine getInstance() {
		return mThemeEngine;
	}

	/**
	 * 应用有该名称的颜色资源时取它，否则取默认颜色资源
	 */
	public int getColor(String name, int defaultColorRes) {
		Context context = MainApplication.getContext();
		Resources resources = context.getResources();
		// getIdentifier returns 0 for an unknown name, which selects the fallback color.
		int id = resources.getIdentifier(name, "color", context.getPackageName());
		return resources.getColor(id != 0 ? id : defaultColorRes);
	}
}
