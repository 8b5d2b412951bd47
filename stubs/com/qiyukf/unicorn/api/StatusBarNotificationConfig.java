// Stand-in for the Unicorn customer-service SDK (not served on the registries here): only the members the app calls.
package com.qiyukf.unicorn.api;

import android.app.Activity;

public class StatusBarNotificationConfig {
	public Class<? extends Activity> notificationEntrance;
	public int notificationSmallIconId;
	public String bigIconUri;
}
