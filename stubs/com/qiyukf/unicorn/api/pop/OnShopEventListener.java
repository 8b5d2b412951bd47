// Stand-in for the Unicorn customer-service SDK (not served on the registries here): only the members the app calls.
package com.qiyukf.unicorn.api.pop;

import android.content.Context;

public interface OnShopEventListener {
	boolean onShopEntranceClick(Context context, String shopId);

	boolean onSessionListEntranceClick(Context context);
}
