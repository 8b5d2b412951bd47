// Stand-in for the Unicorn customer-service SDK (not served on the registries here): only the members the app calls.
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnMessageItemClickListener {
	void onURLClicked(Context context, String url);
}
