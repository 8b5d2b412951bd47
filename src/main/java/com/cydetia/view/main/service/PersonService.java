/*
 * Fetches a person's accounts or full profile with an HTTP GET on a new thread, sending the cached
 * token as a header and parsing the JSON body with Gson into the type the caller asks for. Results
 * come back on the main thread: onSuccess only after a 200 response parsed without error, then
 * onHandleFinal every time.
 */
package com.cydetia.view.main.service;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.esn.model.personInfo.MPersonAccount;
import com.cydetia.mobile.esn.model.personInfo.MPersonComplete;
import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 个人信息服务：在后台线程请求后台，在主线程回调
 */
public class PersonService {
	private Context mContext;

	/**
	 * Package-private; code in other packages gets an instance through ServiceFactory.
	 */
	PersonService(Context context) {
		mContext = context;
	}

	/**
	 * 当前登录人的账户列表
	 */
	public void findAccounts(DataCallbackHandler<Void, Void, List<MPersonAccount>> handler) {
		get("/person/accounts?personId=" + Uri.encode(DJCacheUtil.readPersonID()), new TypeToken<List<MPersonAccount>>() {
		}.getType(), handler);
	}

	/**
	 * Both IDs are URL-encoded, so a value containing an ampersand or spaces cannot split the
	 * query.
	 */
	public void find(String personId, String communityId, DataCallbackHandler<Void, Void, MPersonComplete> handler) {
		get("/person/find?personId=" + Uri.encode(personId) + "&communityId=" + Uri.encode(communityId), MPersonComplete.class, handler);
	}

	@SuppressWarnings("unchecked")
	private <T> void get(final String path, final Type type, final DataCallbackHandler<Void, Void, T> handler) {
		// The host and token are read on the calling thread, before the worker starts.
		final String url = Configuration.getWebHost(mContext) + path;
		final String token = DJCacheUtil.readToken();
		new Thread(() -> {
			T data = null;
			boolean success = false;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setRequestProperty("token", token);
				// Any status other than 200, including other 2xx codes, counts as a failure.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + connection.getResponseCode());
				}
				try (InputStream in = connection.getInputStream()) {
					// The body is decoded as UTF-8; a literal JSON null parses to null and still
					// counts as success.
					data = (T) JSONUtil.parseJSON(new String(in.readAllBytes(), StandardCharsets.UTF_8), type);
				}
				success = true;
			} catch (Exception e) {
				// Network, HTTP and parse errors are only logged, which leaves success false.
				Log.e("PersonService", url + " failed", e);
			}
			// Copied into final locals so the posted lambda can capture them.
			final T result = data;
			final boolean ok = success;
			new Handler(Looper.getMainLooper()).post(() -> {
				if (ok) {
					handler.onSuccess(result);
				}
				handler.onHandleFinal();
			});
		}).start();
	}
}
