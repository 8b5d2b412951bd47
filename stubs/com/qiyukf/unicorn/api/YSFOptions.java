// Stand-in for the Unicorn customer-service SDK (not served on the registries here): only the members the app calls.
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.pop.OnShopEventListener;

public class YSFOptions {
	public StatusBarNotificationConfig statusBarNotificationConfig;
	public SavePowerConfig savePowerConfig;
	public OnMessageItemClickListener onMessageItemClickListener;
	public OnShopEventListener onShopEventListener;
	public UICustomization uiCustomization;
}
