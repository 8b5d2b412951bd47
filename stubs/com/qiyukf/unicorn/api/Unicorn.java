// Stand-in for the Unicorn customer-service SDK (not served on the registries here): only the members the app calls.
// State lives in memory; it is public so that a run can read what the SDK was handed.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;

import com.qiyukf.unicorn.api.pop.POPManager;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {
	/** Action of the Intent that opens the chat screen; extras "title", "source" and "userInfo". */
	public static final String ACTION_SERVICE = "com.qiyukf.unicorn.api.SERVICE";
	public static Context context;
	public static YSFOptions options;
	public static UnicornImageLoader imageLoader;
	public static YSFUserInfo userInfo;
	private static final List<UnreadCountChangeListener> unreadListeners = new ArrayList<>();

	/** A new start: no user and no sessions yet. */
	public static void init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
		Unicorn.context = context;
		Unicorn.options = options;
		Unicorn.imageLoader = imageLoader;
		userInfo = null;
		POPManager.clear();
	}

	public static boolean isServiceAvailable() {
		return context != null;
	}

	public static void openServiceActivity(Context context, String title, ConsultSource source) {
		Intent intent = new Intent(ACTION_SERVICE).setPackage(context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("title", title).putExtra("source", source).putExtra("userInfo", userInfo);
		context.startActivity(intent);
		if (source.shopId != null) {
			POPManager.open(source.shopId, source.robotFirst);
		}
	}

	/** null signs the user out. */
	public static void setUserInfo(YSFUserInfo userInfo) {
		Unicorn.userInfo = userInfo;
	}

	public static int getUnreadCount() {
		return POPManager.unreadCount();
	}

	public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean register) {
		if (register) {
			unreadListeners.add(listener);
		} else {
			unreadListeners.remove(listener);
		}
	}

	/** Tells the unread listeners when the count differs from the one before a change. */
	public static void unreadChanged(int before) {
		int count = getUnreadCount();
		if (count != before) {
			for (UnreadCountChangeListener listener : new ArrayList<>(unreadListeners)) {
				listener.onUnreadCountChange(count);
			}
		}
	}
}
