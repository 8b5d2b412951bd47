/*
 * Serves person data from a JSON stub file on the web host's port, signs a person in, starts the
 * app again and waits for the chat SDK to receive user info built from the profile and accounts.
 * Checks the order and content of the sent entries and the cached phone number, and that nothing
 * is sent for person 43, for an empty token, or once the backend is stopped.
 */
package com.cydetia.view.im.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.backend.PersonBackend;
import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.cydetia.view.other.component.net.UrlUtil;
import com.google.gson.reflect.TypeToken;
import com.qiyukf.unicorn.api.Unicorn;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

public class UserInfoTest extends AppTest {
	private HttpServer backend;

	@Before
	public void startBackend() throws Exception {
		// The port comes from the configured host, so the app's requests reach this server.
		int port = Uri.parse(Configuration.getWebHost(RuntimeEnvironment.getApplication())).getPort();
		backend = PersonBackend.start(port, "stubs/persons.json");
	}

	@After
	public void stopBackend() {
		backend.stop(0);
	}

	/**
	 * Signs in with token-<id>, starts again, waits up to two seconds for user info, checks the ID
	 * and token, and returns the data entries as key-value maps.
	 */
	private static List<Map<String, Object>> sentData(String personId) throws Exception {
		signIn(personId, "token-" + personId);
		startApp();
		settle(() -> Unicorn.userInfo != null);
		assertNotNull(Unicorn.userInfo);
		assertEquals(personId, Unicorn.userInfo.userId);
		assertEquals("token-" + personId, Unicorn.userInfo.authToken);
		return (List<Map<String, Object>>) JSONUtil.parseJSON(Unicorn.userInfo.data, new TypeToken<List<Map<String, Object>>>() {
		}.getType());
	}

	@Test
	public void signedInProfileReachesTheSdk() throws Exception {
		List<Map<String, Object>> data = sentData("42");
		// of two PHONE accounts the last one wins, over the card's mobile
		assertEquals("13800000002", DJCacheUtil.read("phone_num"));
		// The entries come in a fixed order of phone, email, avatar, sex and real name, each a map
		// with key, value and hidden.
		assertEquals("mobile_phone", data.get(0).get("key"));
		assertEquals("13800000002", data.get(0).get("value"));
		assertEquals(false, data.get(0).get("hidden"));
		assertEquals("lina@example.com", data.get(1).get("value"));
		assertEquals("avatar", data.get(2).get("key"));
		assertEquals(UrlUtil.getPersonAvatarUrl("42", "1"), data.get(2).get("value"));
		assertEquals("sex", data.get(3).get("key"));
		assertEquals("女", data.get(3).get("value"));
		assertEquals("real_name", data.get(4).get("key"));
		assertEquals("李娜", data.get(4).get("value"));
	}

	@Test
	public void personWithoutBasicInfoSendsEmptySexAndName() throws Exception {
		List<Map<String, Object>> data = sentData("44");
		assertEquals("13900000004", data.get(0).get("value"));
		// Without basic details the sex and name slots are still present as empty maps, so later
		// positions do not shift.
		assertEquals(Map.of(), data.get(3));
		assertEquals(Map.of(), data.get(4));
	}

	@Test
	public void nothingIsSentWithoutCardTokenOrBackend() throws Exception {
		signIn("43", "token-43");
		startApp();
		// A condition that is never true makes settle run the full two seconds, giving any request
		// time to finish before absence is asserted.
		settle(() -> false);
		// The phone number is still cached for person 43 even though no user info is sent.
		assertEquals("13800000003", DJCacheUtil.read("phone_num"));
		assertNull(Unicorn.userInfo);

		signIn("42", "");
		startApp();
		settle(() -> false);
		assertNull(Unicorn.userInfo);

		// With the backend stopped the app still starts and returns a manager, but the failed
		// request sends nothing.
		backend.stop(0);
		signIn("42", "token-42");
		assertNotNull(startApp());
		settle(() -> false);
		assertNull(Unicorn.userInfo);
	}
}
