/*
 * Robolectric tests of the launcher's start-up. launch() sets a placeholder ad app id and an empty
 * splash code id, starts LauncherActivity and polls for up to 500 rounds until it starts
 * MainActivity. With the test server up, the ad settings must come from the server and the ad SDK
 * must report a successful init. With the server stopped, the launcher must try three times and
 * then disable ads before moving on.
 */
package com.torvilia.car.xunjing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.torvilia.car.xunjing.activity.LauncherActivity;
import com.torvilia.car.xunjing.ad.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** Starts the launcher as the app does (no ad app id known yet) and waits until it starts the next screen. */
    private static LauncherActivity launch() throws InterruptedException {
        AdConfig.setAdAppId("1");
        AdConfig.setSplashCodeId("");
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        // Each round sleeps 10 ms for work on other threads and advances the main looper by 50 ms.
        // peek leaves the intent in place for the assertion below.
        for (int i = 0; i < 500 && shadowOf(launcher).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // getNextStartedActivity consumes the intent that peek found; it must name MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        return launcher;
    }

    @Test
    public void configFromServerThenSplashThenMain() throws Exception {
        TestServer.start();
        launch();
        // Each asserted value must replace the placeholders set in launch() with what the test
        // server sent.
        assertEquals("5238001", AdConfig.getAdAppId());
        assertEquals("887000001", AdConfig.getSplashCodeId());
        assertEquals("945000002", AdConfig.getVideoCodeId());
        assertEquals("945000005", AdConfig.getBannerCodeId_600x150());
        assertEquals(8, AdConfig.rewardAmount);
        assertEquals(6, AdConfig.dialogAdAmount);
        assertFalse(AdConfig.adDisable);
        assertTrue(TTAdSdk.isInitSuccess());
    }

    @Test
    public void serverDownTriesThreeTimesThenMain() throws Exception {
        TestServer.stop();
        try {
            LauncherActivity launcher = launch();
            // loadCount is read by reflection, since the launcher does not expose it.
            assertEquals(3, (int) ReflectionHelpers.getField(launcher, "loadCount"));
            assertTrue(AdConfig.adDisable);
        } finally {
            // The server is restarted in finally, so later tests find it running even when an
            // assertion fails.
            TestServer.start();
        }
    }
}
