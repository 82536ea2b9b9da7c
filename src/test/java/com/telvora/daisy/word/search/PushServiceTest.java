/*
 * Robolectric tests that feed push messages into the app through the PushHost helpers and check
 * the outcome in two places: the notifications the app posted, read through the shadow
 * NotificationManager, and the report lines the local push server prints for a request path.
 * Messages are given as alternating key/value strings. Each failing case is identified by the
 * numeric code that appears in its /push/result report. One server runs for the whole class, and
 * the PushConfig singleton is shared between tests.
 */
package com.telvora.daisy.word.search;

import static com.telvora.daisy.word.search.PushHost.await;
import static com.telvora.daisy.word.search.PushHost.awaitLine;
import static com.telvora.daisy.word.search.PushHost.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minovex.push.data.PushConfig;
import com.minovex.push.debug.PushDebugActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the real NotificationManager, so it sees exactly what the app under test posted.
     */
    private final ShadowNotificationManager notifications =
            shadowOf(context.getSystemService(NotificationManager.class));

    /**
     * Runs once per class, so every test reports to the same server and must match its own msg_id
     * in the lines it waits for.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        PushHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        PushHost.stopServer();
    }

    @Test
    public void messagePassingEveryCheckIsPosted() throws Exception {
        message("msg_id", "good-1", "title", "Daily puzzle", "content", "A new grid", "data", "d1");
        // Delivery is asynchronous, so the test polls instead of asserting at once.
        await(() -> notifications.size() == 1);
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("minovex-hms-notification-channel-01", notification.getChannelId());
        assertEquals("Daily puzzle", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new grid", notification.extras.getString(Notification.EXTRA_TEXT));
        // The tap intent carries hms_source=push, which marks a launch as coming from a
        // notification.
        assertEquals("push", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("hms_source"));
        // The receive report must contain the message id, the state "online" and the data payload
        // "d1".
        awaitLine("/push/receive", "\"good-1\"", "\"online\"", "\"d1\"");
    }

    @Test
    public void eachFailingCheckReportsItsCode() throws Exception {
        message("title", "no id");
        awaitLine("/push/result", "1005");
        // A ttl_ts of 1000 is long past, so the message is dropped as expired with 1010.
        message("msg_id", "expired", "ttl_ts", "1000");
        awaitLine("/push/result", "\"expired\"", "1010");
        message("msg_id", "command", "type", "command");
        awaitLine("/push/result", "\"command\"", "1004");
        // This reuses the id "command" from the message before, so it fails the duplicate check
        // with 1011 instead of being posted.
        message("msg_id", "command");
        awaitLine("/push/result", "\"command\"", "1011");

        PushConfig.getInstance().setEnabled(false);
        message("msg_id", "switched-off");
        awaitLine("/push/result", "\"switched-off\"", "1002");
        // Re-enabled at once, because the singleton outlives this test.
        PushConfig.getInstance().setEnabled(true);

        notifications.setNotificationsEnabled(false);
        message("msg_id", "no-permission");
        awaitLine("/push/result", "\"no-permission\"", "1001");
        // Nothing was posted: the permission check rejects the message before a notification is
        // built.
        assertEquals(0, notifications.size());
    }

    @Test
    public void newTokenReachesServer() throws Exception {
        PushHost.deliver("com.google.firebase.messaging.NEW_TOKEN", "token", "token-1");
        // The token report also names the package and the version "1.0".
        awaitLine("/push/token", "\"token-1\"", "com.telvora.daisy.word.search", "\"1.0\"");
    }

    @Test
    public void debugScreenShowsSavedToken() {
        // The token is saved before the activity starts, because the screen reads it when it is
        // created.
        PushDebugActivity.saveToken("token-2");
        PushDebugActivity activity = Robolectric.setupActivity(PushDebugActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("token-2"));
    }
}
