// Stand-in for the Unicorn customer-service SDK (not served on the registries here): only the members the app calls.
// Sessions are kept in memory, one per shop; receiveMessage stands in for the server delivering a staff message.
package com.qiyukf.unicorn.api.pop;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.msg.MsgStatusEnum;
import com.qiyukf.unicorn.api.msg.SessionStatusEnum;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class POPManager {
	private static final Map<String, Session> sessions = new LinkedHashMap<>();
	private static final List<OnSessionListChangedListener> listeners = new ArrayList<>();

	public static List<Session> getSessionList() {
		return new ArrayList<>(sessions.values());
	}

	public static void deleteSession(String sessionId, boolean clearHistory) {
		int before = unreadCount();
		if (sessions.remove(sessionId) != null) {
			for (OnSessionListChangedListener listener : new ArrayList<>(listeners)) {
				listener.onSessionDelete(sessionId);
			}
			Unicorn.unreadChanged(before);
		}
	}

	public static void addOnSessionListChangedListener(OnSessionListChangedListener listener, boolean register) {
		if (register) {
			listeners.add(listener);
		} else {
			listeners.remove(listener);
		}
	}

	/** The chat with this shop is on screen: waiting for staff (or with the robot), all read. */
	public static void open(String shopId, boolean robotFirst) {
		int before = unreadCount();
		Session session = session(shopId);
		session.sessionStatus = robotFirst ? SessionStatusEnum.IN_SESSION : SessionStatusEnum.IN_QUEUE;
		session.msgStatus = MsgStatusEnum.read;
		session.unreadCount = 0;
		updated(before);
	}

	/** A staff message from this shop arrives. */
	public static void receiveMessage(String shopId, String content) {
		int before = unreadCount();
		Session session = session(shopId);
		session.sessionStatus = SessionStatusEnum.IN_SESSION;
		session.msgStatus = MsgStatusEnum.unread;
		session.content = content;
		session.unreadCount++;
		updated(before);
	}

	public static int unreadCount() {
		int count = 0;
		for (Session session : sessions.values()) {
			count += session.unreadCount;
		}
		return count;
	}

	public static void clear() {
		sessions.clear();
	}

	private static Session session(String shopId) {
		Session session = sessions.get(shopId);
		if (session == null) {
			session = new Session();
			session.contactId = shopId;
			sessions.put(shopId, session);
		}
		session.time = System.currentTimeMillis();
		return session;
	}

	private static void updated(int before) {
		for (OnSessionListChangedListener listener : new ArrayList<>(listeners)) {
			listener.onSessionUpdate(getSessionList());
		}
		Unicorn.unreadChanged(before);
	}
}
