/*
 * Robolectric tests of how the chat manager opens merchant customer-service chats: the intent and
 * consult source it hands the Unicorn SDK, the merchant list it keeps per person, avatar rules
 * that depend on the app code, seeding of the default entry, option setters, and link handling in
 * messages. Each test starts the app again through AppTest and reads the results back from the
 * started intent, from Unicorn.options or from the manager.
 */
package com.cydetia.view.im.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cydetia.view.jatvip.R;
import com.cydetia.view.main.ui.MainActivity;
import com.cydetia.view.other.component.webview.ui.WebActivity;
import com.cydetia.view.pay.model.MProduct4Qy;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.pop.SessionListEntrance;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class ChatTest extends AppTest {
	/**
	 * Expected prefix for host-relative paths; it must equal the configured web host.
	 */
	private static final String HOST = "http://localhost:18089";
	/**
	 * Merchant JSON in single-quoted form, which Gson's lenient reader accepts; tests build
	 * variants from it with string replace.
	 */
	private static final String SHOP = "{'shopName':'小店','sessionTitle':'商品页','quKftx':'http://static.example/kf.png','qyMerchantUrl':'http://m.example/p/1',"
			+ "'qyMerchantId':'s1','productUrl':'/p/1','sendProduct':true,'productDesc':'好物','productUnit':'$','productPrice':'9.9','productPic':'/p/1.png',"
			+ "'openRobotInShuntMode':true,'vipLevel':'3','staffId':'11','groupId':'22'}";

	/**
	 * Asserts that the last started intent carries the SDK service action and the given title,
	 * then returns its consult source.
	 */
	private static ConsultSource openedSource(String title) {
		Intent intent = nextStarted();
		assertEquals(Unicorn.ACTION_SERVICE, intent.getAction());
		assertEquals(title, intent.getStringExtra("title"));
		return (ConsultSource) intent.getSerializableExtra("source");
	}

	@Test
	public void startCustomServiceChatOpensTheMerchantsChat() {
		signIn("42", null);
		SyQiYuManager manager = startApp();
		manager.startCustomServiceChat(product(SHOP));

		ConsultSource source = openedSource("小店");
		// The source carries the merchant page URL and title, the shop ID and robot routing, with
		// VIP level, staff and group parsed to numbers: '3' becomes 3 and '11' becomes 11L.
		assertEquals("http://m.example/p/1", source.uri);
		assertEquals("商品页", source.title);
		assertEquals("s1", source.shopId);
		assertTrue(source.robotFirst);
		assertEquals(3, source.vipLevel);
		assertEquals(11L, source.staffId);
		assertEquals(22L, source.groupId);
		ProductDetail detail = source.productDetail;
		// The relative product URL and picture get the host prefix, and sendProduct true gives
		// show 1 and alwaysSend.
		assertEquals(HOST + "/p/1", detail.url);
		assertEquals(HOST + "/p/1.png", detail.picture);
		assertEquals(1, detail.show);
		assertEquals("$9.9", detail.note);
		assertTrue(detail.alwaysSend);
		// Under the default app code an absolute avatar URL is used as given, while
		// leftAvatarRulesFollowTheAppCode shows a relative one falling back to the app logo.
		assertEquals("http://static.example/kf.png", Unicorn.options.uiCustomization.leftAvatar);

		// the list lasts for this person, and another person sees their own
		assertEquals("s1", startApp().getMProduct4QyList().get(0).getQyMerchantId());
		signIn("43", null);
		assertTrue(startApp().getMProduct4QyList().isEmpty());
	}

	@Test
	public void chatVariantsAndMerchantList() {
		signIn("42", null);
		SyQiYuManager manager = startApp();
		// A null product starts nothing.
		manager.startCustomServiceChat(null);
		assertNull(nextStarted());

		// Variant with sendProduct false and an empty unit: the product is not shown, and the note
		// falls back to a currency sign and a space before the price.
		manager.startCustomServiceChat(product(SHOP.replace("'sendProduct':true", "'sendProduct':false").replace("'$'", "''")));
		ProductDetail detail = openedSource("小店").productDetail;
		assertEquals(0, detail.show);
		assertEquals("\uffe5 9.9", detail.note);
		// With true as the second argument no product detail is sent, and the entry with the same
		// merchant ID is updated rather than duplicated, so the list still holds one item named
		// for the new shop.
		manager.startCustomServiceChat(product(SHOP.replace("小店", "新店")), true);
		assertNull(openedSource("新店").productDetail);
		// This list reference stays live, so later calls change its size without fetching it
		// again.
		List<MProduct4Qy> list = manager.getMProduct4QyList();
		assertEquals(1, list.size());
		assertEquals("新店", list.get(0).getShopName());

		// app code 128 renames an entry without merchant ID, keeping the shop name when it comes from the preset menu
		manager.startCustomServiceChat(product("{'shopName':'预设'}"), true, true);
		openedSource("预设");
		assertEquals(2, list.size());
		assertEquals("正常回复", list.get(1).getSessionTitle());
		// With the last flag false the chat opens under the default service name instead, and the
		// list shrinks back to one entry.
		manager.startCustomServiceChat(product("{'shopName':'首页'}"), true, false);
		openedSource("在线客服");
		assertEquals(1, list.size());
	}

	@Test
	public void leftAvatarRulesFollowTheAppCode() {
		SyQiYuManager manager = startApp();
		// Under the default app code a relative avatar path is not used, and the app logo drawable
		// is set instead.
		manager.startCustomServiceChat(product("{'shopName':'a','quKftx':'/kf.png'}"));
		assertEquals("drawable://" + R.drawable.app_logo, manager.getUiCustomization().leftAvatar);

		// Under app code 061 a relative path gets the host prefix, an absolute URL is kept, and an
		// empty avatar falls back to that app code's own head drawable.
		manager = startWithAppCode("061");
		manager.startCustomServiceChat(product("{'shopName':'a','quKftx':'/kf.png'}"));
		assertEquals(HOST + "/kf.png", manager.getUiCustomization().leftAvatar);
		manager.startCustomServiceChat(product("{'shopName':'a','quKftx':'https://x.example/kf.png'}"));
		assertEquals("https://x.example/kf.png", manager.getUiCustomization().leftAvatar);
		manager.setLeftAvatar("");
		assertEquals("drawable://" + R.drawable.kf_head_061, manager.getUiCustomization().leftAvatar);
	}

	@Test
	public void startCustomServiceChatHaveEntranceOpensRobotFirstWithSessionList() {
		// The entrance variant opens robot-first, with a session list entrance at the top left
		// that shows the app logo.
		startApp().startCustomServiceChatHaveEntrance();
		ConsultSource source = openedSource("七鱼列表");
		assertTrue(source.robotFirst);
		assertEquals(SessionListEntrance.Position.TOP_LEFT, source.sessionListEntrance.position);
		assertEquals(R.drawable.app_logo, source.sessionListEntrance.imageResId);
	}

	@Test
	public void initWeiChongYiSeedsTheDefaultEntryOnce() {
		// A guest sign-in gets no default entry, and a signed-in person gets exactly one even
		// after initWeiChongYi runs on two starts in a row.
		signIn("guest", null);
		startApp().initWeiChongYi();
		assertTrue(SyQiYuManager.mSyQiYuManager.getMProduct4QyList().isEmpty());

		signIn("42", null);
		startApp().initWeiChongYi();
		SyQiYuManager manager = startApp();
		manager.initWeiChongYi();
		assertEquals(1, manager.getMProduct4QyList().size());
		assertEquals("在线客服", manager.getMProduct4QyList().get(0).getShopName());
		assertEquals("正常回复", manager.getMProduct4QyList().get(0).getSessionTitle());
	}

	@Test
	public void settersChangeWhatTheSdkWasHanded() {
		SyQiYuManager manager = startApp();
		manager.setLeftAvatar("http://static.example/l.png");
		manager.setRightAvatar("http://x.example/r.png");
		manager.setTitleBackgroundColor(0xff00ff00);
		manager.setServiceEntranceActivity(WebActivity.class);
		assertEquals("http://static.example/l.png", Unicorn.options.uiCustomization.leftAvatar);
		assertEquals("http://x.example/r.png", Unicorn.options.uiCustomization.rightAvatar);
		assertEquals(0xff00ff00, Unicorn.options.uiCustomization.titleBackgroundColor);
		assertSame(WebActivity.class, Unicorn.options.statusBarNotificationConfig.notificationEntrance);
	}

	@Test
	public void linkInAMessageOpensWebActivity() {
		startApp();
		Activity chat = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Simulates a tap on a URL inside a chat message; the started intent must bring up
		// WebActivity loading that URL.
		Unicorn.options.onMessageItemClickListener.onURLClicked(chat, "https://x.example/page");
		Intent intent = shadowOf(chat).getNextStartedActivity();
		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://x.example/page", shadowOf(webView).getLastLoadedUrl());

		assertFalse(Unicorn.options.onShopEventListener.onShopEntranceClick(chat, "s1"));
		assertTrue(Unicorn.options.onShopEventListener.onSessionListEntranceClick(chat));
	}
}
