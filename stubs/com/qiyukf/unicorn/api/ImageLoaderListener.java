// Stand-in for the Unicorn customer-service SDK (not served on the registries here): only the members the app calls.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
	void onLoadComplete(Bitmap bitmap);

	void onLoadFailed(Throwable e);
}
