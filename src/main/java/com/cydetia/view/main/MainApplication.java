/*
 * Application entry point that stores the application context for static helpers, then initialises
 * the image loader and the chat manager on each start.
 */
package com.cydetia.view.main;

import android.app.Application;
import android.content.Context;

import com.cydetia.view.im.util.SyQiYuManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MainApplication extends Application {
	private static Context mContext;// 供静态工具类使用的应用上下文

	public static Context getContext() {
		return mContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getContext returns null until this line has run.
		mContext = getApplicationContext();
		// Uses the library's default configuration, and must run before any image is loaded.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		SyQiYuManager.init(this);
	}
}
