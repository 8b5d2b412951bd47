/*
 * Tests of the wrapper around the SDK's session and unread APIs: the session list built from
 * opened chats and incoming messages, listener registration and removal, the unread count, user
 * info passed through, the rules for mapping status enums, and the image loader adapter handed to
 * the SDK. Listeners append to a shared list so each test can compare the exact sequence of
 * events.
 */
package com.cydetia.view.im.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.cydetia.view.im.util.SyQiYuManager.SyPOPManager;
import com.cydetia.view.im.util.SyQiYuManager.SySession;
import com.cydetia.view.im.util.SyQiYuManager.SySession.SyMsgStatus;
import com.cydetia.view.im.util.SyQiYuManager.SySession.SySessionStatus;
import com.cydetia.view.im.util.SyQiYuManager.SyUnicorn;
import com.cydetia.view.jatvip.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.msg.MsgStatusEnum;
import com.qiyukf.unicorn.api.msg.SessionStatusEnum;
import com.qiyukf.unicorn.api.pop.POPManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SessionTest extends AppTest {
	/**
	 * Events recorded in arrival order; JUnit makes a new test instance for each method, so every
	 * test starts with an empty list.
	 */
	private final List<String> heard = new ArrayList<>();

	@Test
	public void sessionListFollowsOpenedChatsAndDeletes() {
		SyQiYuManager manager = startApp();
		SyPOPManager.OnSessionListChangedListener listener = new SyPOPManager.OnSessionListChangedListener() {
			@Override
			public void onSessionUpdate(List<SySession> sessions) {
				heard.add("update " + sessions.size());
			}

			@Override
			public void onSessionDelete(String contactId) {
				heard.add("delete " + contactId);
			}
		};
		// Registered before any chat opens, so every change to the list is recorded.
		SyPOPManager.addOnSessionListChangedListener(listener, true);
		manager.startCustomServiceChat(product("{'shopName':'a','qyMerchantId':'s1'}"), true);
		manager.startCustomServiceChat(product("{'shopName':'b','qyMerchantId':'s2'}"), true);
		// A message from s2 puts that session in session with one unread message, while s1, which
		// received nothing, stays queued and read.
		POPManager.receiveMessage("s2", "您好");

		List<SySession> sessions = SyPOPManager.getSessionList();
		assertEquals(2, sessions.size());
		assertEquals("s1", sessions.get(0).getContactId());
		assertEquals(SySessionStatus.IN_QUEUE, sessions.get(0).getSySessionStatus());
		assertEquals(SyMsgStatus.read, sessions.get(0).getSyMsgStatus());
		SySession s2 = sessions.get(1);
		assertEquals(SySessionStatus.IN_SESSION, s2.getSySessionStatus());
		assertEquals(SyMsgStatus.unread, s2.getSyMsgStatus());
		assertEquals("您好", s2.getContent());
		assertEquals(1, s2.getUnreadCount());
		assertTrue(s2.getTime() > 0);

		// After s1 is deleted, one session is left.
		SyPOPManager.deleteSession("s1", true);
		assertEquals(1, SyPOPManager.getSessionList().size());
		SyPOPManager.addOnSessionListChangedListener(listener, false);
		SyPOPManager.deleteSession("s2", true);
		// The events are updates at 1 and 2 sessions for the two opens, another at 2 for the
		// message, then the s1 delete; the s2 delete after removal adds nothing.
		assertEquals(List.of("update 1", "update 2", "update 2", "delete s1"), heard);
	}

	@Test
	public void unreadCountAndUserInfoGoThroughTheSdk() {
		startApp();
		// The listener receives the running total after each message.
		SyUnicorn.UnreadCountChangeListener listener = count -> heard.add("unread " + count);
		SyUnicorn.addUnreadCountChangeListener(listener, true);
		POPManager.receiveMessage("s1", "一");
		POPManager.receiveMessage("s1", "二");
		assertEquals(2, SyUnicorn.getUnreadCount());
		// Removed before the third message, so only counts 1 and 2 are heard.
		SyUnicorn.addUnreadCountChangeListener(listener, false);
		POPManager.receiveMessage("s1", "三");
		assertEquals(List.of("unread 1", "unread 2"), heard);

		// User ID, token and data are copied field by field onto the SDK's user info, and passing
		// null clears it.
		SyQiYuManager.SyYSFUserInfo info = new SyQiYuManager.SyYSFUserInfo();
		info.userId = "42";
		info.authToken = "t";
		info.data = "[]";
		SyUnicorn.setUserInfo(info);
		assertEquals("42", Unicorn.userInfo.userId);
		assertEquals("t", Unicorn.userInfo.authToken);
		assertEquals("[]", Unicorn.userInfo.data);
		SyUnicorn.setUserInfo(null);
		assertNull(Unicorn.userInfo);
	}

	@Test
	public void sessionStatusRules() {
		// Every SDK session status and message status maps to the wrapper constant of the same
		// name.
		SySession session = new SySession();
		for (SessionStatusEnum status : SessionStatusEnum.values()) {
			session.setSySessionStatus(status);
			assertEquals(status.name(), session.getSySessionStatus().name());
		}
		session.setSySessionStatus("IN_QUEUE");
		assertEquals(SySessionStatus.IN_QUEUE, session.getSySessionStatus());
		for (MsgStatusEnum status : MsgStatusEnum.values()) {
			session.setSyMsgStatus(status);
			assertEquals(status.name(), session.getSyMsgStatus().name());
		}
		// Unlike the string setter for session status, the one for message status throws even for
		// read, which is the name of a wrapper constant.
		assertThrows(IllegalArgumentException.class, () -> session.setSyMsgStatus("read"));
		assertThrows(IllegalArgumentException.class, () -> session.setSyMsgStatus(null));
		assertEquals(SyMsgStatus.fail, SyMsgStatus.statusOfValue(2));
		assertEquals(SyMsgStatus.sending, SyMsgStatus.statusOfValue(7));
		assertEquals(SySessionStatus.IN_QUEUE, SySessionStatus.valueOf(203));
		assertEquals(SySessionStatus.NONE, SySessionStatus.valueOf(201));
		assertEquals("-1", SySession.getNullSession().getContactId());
	}

	@Test
	public void imageLoaderHandedToTheSdk() throws Exception {
		startApp();
		// Drawable URIs load synchronously; an unreachable http avatar gives null until a bitmap
		// of that size sits in the image loader's memory cache, after which the sync load returns
		// it.
		assertNotNull(Unicorn.imageLoader.loadImageSync("drawable://" + R.drawable.app_logo, 10, 10));
		String avatar = "http://localhost:1/a.png";
		assertNull(Unicorn.imageLoader.loadImageSync(avatar, 10, 10));
		ImageLoader.getInstance().getMemoryCache().put(MemoryCacheUtils.generateKey(avatar, new ImageSize(10, 10)), Bitmap.createBitmap(10, 10, Bitmap.Config.RGB_565));
		assertNotNull(Unicorn.imageLoader.loadImageSync(avatar, 10, 10));

		ImageLoaderListener listener = new ImageLoaderListener() {
			@Override
			public void onLoadComplete(Bitmap bitmap) {
				heard.add("complete " + (bitmap != null));
			}

			@Override
			public void onLoadFailed(Throwable e) {
				heard.add("failed");
			}
		};
		// Async loads report through the listener on the main looper, so settle waits for each
		// one: the drawable completes with a bitmap, and the missing file fails.
		Unicorn.imageLoader.loadImage("drawable://" + R.drawable.app_logo, 10, 10, listener);
		settle(() -> heard.size() == 1);
		Unicorn.imageLoader.loadImage("file:///no/such/image.png", 10, 10, listener);
		settle(() -> heard.size() == 2);
		assertEquals(List.of("complete true", "failed"), heard);
	}
}
