// Stand-in for the Unicorn customer-service SDK (not served on the registries here): only the members the app calls.
package com.qiyukf.unicorn.api.pop;

import java.util.List;

public interface OnSessionListChangedListener {
	void onSessionUpdate(List<Session> sessions);

	void onSessionDelete(String sessionId);
}
