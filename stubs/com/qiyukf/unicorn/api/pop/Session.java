// Stand-in for the Unicorn customer-service SDK (not served on the registries here): only the members the app calls.
package com.qiyukf.unicorn.api.pop;

import com.qiyukf.unicorn.api.msg.MsgStatusEnum;
import com.qiyukf.unicorn.api.msg.SessionStatusEnum;

public class Session {
	String contactId;
	SessionStatusEnum sessionStatus = SessionStatusEnum.NONE;
	MsgStatusEnum msgStatus = MsgStatusEnum.read;
	String content = "";
	long time;
	int unreadCount;

	public String getContactId() {
		return contactId;
	}

	public SessionStatusEnum getSessionStatus() {
		return sessionStatus;
	}

	public MsgStatusEnum getMsgStatus() {
		return msgStatus;
	}

	public String getContent() {
		return content;
	}

	public long getTime() {
		return time;
	}

	public int getUnreadCount() {
		return unreadCount;
	}
}
