/*
 * Base for Robolectric tests, with helpers that sign a person in through the preference cache,
 * restart the chat manager, parse merchant JSON, read started intents, and let background results
 * reach the main looper.
 */
package com.cydetia.view.im.util;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.view.jatvip.R;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.cydetia.view.pay.model.MProduct4Qy;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Starts the app as Robolectric does, again for each run: the manager and the SDK keep static state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static void signIn(String personId, String token) {
		DJCacheUtil.keep("personID", personId);
		DJCacheUtil.keep("token", token);
		// Every sign-in uses the same community ID.
		DJCacheUtil.keep("communityID", "7");
	}

	static SyQiYuManager startApp() {
		// Reset so that the value read back afterwards is the one this start produced.
		SyQiYuManager.mSyQiYuManager = null;
		RuntimeEnvironment.getApplication().onCreate();
		return SyQiYuManager.mSyQiYuManager;
	}

	/** The manager made with a context whose app code is another one. */
	static SyQiYuManager startWithAppCode(final String appCode) {
		Context app = RuntimeEnvironment.getApplication();
		Resources base = app.getResources();
		// Builds a copy of the resources that shares assets and configuration and overrides only
		// the app code string, so every other lookup still works.
		final Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
			@Override
			public String getString(int id) {
				return id == R.string.app_code ? appCode : super.getString(id);
			}
		};
		SyQiYuManager.mSyQiYuManager = null;
		// The wrapper hands init the patched resources while keeping the real application
		// underneath.
		SyQiYuManager.init(new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return resources;
			}
		});
		return SyQiYuManager.mSyQiYuManager;
	}

	static MProduct4Qy product(String json) {
		return (MProduct4Qy) JSONUtil.parseJSON(json, MProduct4Qy.class);
	}

	/**
	 * Pops the next started activity intent, or gives null when nothing was started.
	 */
	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Runs the main looper until done, for two seconds at most. */
	static void settle(BooleanSupplier done) throws InterruptedException {
		// Each round sleeps 20 ms so the worker thread can post, then idles the looper, for 100
		// rounds at most.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
