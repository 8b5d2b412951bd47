/*
 * Checks that one app start with a signed-in person leaves the Unicorn SDK available and
 * configured. The manager's UI customization must be the very object the SDK holds, the title bar
 * takes the top bar color, the right avatar is the person's type 1 avatar URL, notifications open
 * MainActivity, and images load through the manager's UIL adapter.
 */
package com.cydetia.view.im.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cydetia.view.jatvip.R;
import com.cydetia.view.main.MainApplication;
import com.cydetia.view.main.ui.MainActivity;
import com.cydetia.view.other.component.net.UrlUtil;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {
	@Test
	public void appStartInitialisesTheChatSdk() {
		// Robolectric must build the manifest's application class for startApp to run the real
		// init.
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
		signIn("42", null);
		SyQiYuManager manager = startApp();
		Robolectric.buildActivity(MainActivity.class).setup();

		assertTrue(Unicorn.isServiceAvailable());
		assertSame(manager.getUiCustomization(), Unicorn.options.uiCustomization);
		assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.topbar_blue), manager.getUiCustomization().titleBackgroundColor);
		assertEquals(UrlUtil.getPersonAvatarUrl("42", "1"), manager.getUiCustomization().rightAvatar);
		assertSame(MainActivity.class, Unicorn.options.statusBarNotificationConfig.notificationEntrance);
		assertTrue(Unicorn.imageLoader instanceof SyQiYuManager.UILImageLoader);
	}
}
