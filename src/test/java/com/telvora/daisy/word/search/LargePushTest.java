/*
 * Robolectric tests of the large-push path. A remote message becomes a notification whose
 * full-screen intent opens LargePushActivity. LargePushIntentProvider picks that activity or
 * withholds it depending on the stored data and the test switch. Each test starts with the switch
 * on and with remote data holding only a title and content.
 */
package com.telvora.daisy.word.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minovex.push.data.NotificationBean;
import com.minovex.push.m.f.LocalPushData;
import com.minovex.soniclib.largepush.LargePushActivity;
import com.minovex.soniclib.largepush.LargePushData;
import com.minovex.soniclib.largepush.LargePushIntentProvider;
import com.minovex.soniclib.largepush.LargePushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class LargePushTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LargePushIntentProvider provider = new LargePushIntentProvider();

    @Before
    public void storeData() throws Exception {
        LargePushManager.setLargePushTest(context, true);
        LargePushManager.setLargeRemotePushData(context, "{\"title\":\"Big\",\"content\":\"Remote\"}");
    }

    @Test
    public void remoteMessageOpensLargePushActivityWithStoredData() throws Exception {
        ShadowNotificationManager notifications = shadowOf(context.getSystemService(NotificationManager.class));
        // The message goes through the push service as a delivered intent, and the notification is
        // posted on the ThreadPool, hence the wait.
        PushHost.message("msg_id", "large-1", "push_id", "p1", "content_id", "c1", "title", "T");
        PushHost.await(() -> notifications.size() == 1);
        Notification notification = notifications.getAllNotifications().get(0);
        // The saved intent is the one wrapped by the notification's full-screen PendingIntent.
        Intent fullScreen = shadowOf(notification.fullScreenIntent).getSavedIntent();
        LargePushData data = (LargePushData) fullScreen.getSerializableExtra("large_push_data_key");
        // The ids come from the message (p1 and c1), while the text checked below comes from the
        // stored data, Big and Remote, not from the message title T.
        assertEquals("p1", data.getPushId());
        assertEquals("c1", data.getContentId());

        LargePushActivity activity = Robolectric.buildActivity(LargePushActivity.class, fullScreen).setup().get();
        // Child 0 of the content frame is the activity's LinearLayout, whose children are the
        // title, the content and the button, in that order.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Big", ((TextView) layout.getChildAt(0)).getText().toString());
        assertEquals("Remote", ((TextView) layout.getChildAt(1)).getText().toString());
        layout.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // MainActivity is the launcher activity, and hms_source push reaches it through the extras
        // copied from the full-screen intent.
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("push", started.getStringExtra("hms_source"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void providerBranches() throws Exception {
        Intent remote = new Intent().putExtra("push_id", "p2");
        // A remote message without content_id still gets LargePushActivity, and its content id
        // comes back as void.
        assertEquals("void", data(provider.getIntent(context, remote, new NotificationBean(remote))).getContentId());

        LargePushManager.setLargeLocalPushData(context,
                "{\"push_id\":\"p3\",\"content_id\":\"c3\",\"title\":\"Local\",\"content\":\"L\"}");
        // A local message uses the entry stored under its own ids, so it shows Local rather than
        // the message's title t; a null baseIntent works for this case.
        LargePushData local = data(provider.getIntent(context, null, new LocalPushData("p3", "c3", "t", "c")));
        assertEquals("Local", local.getTitle());
        // No entry exists for p3 with content id other, so the provider returns an intent with no
        // component, which PushNotifier treats as no full-screen intent.
        assertNull(provider.getIntent(context, null, new LocalPushData("p3", "other", "t", "c")).getComponent());

        // Removes the remote entry, after which a remote message gets no large push.
        LargePushManager.setLargeRemotePushData(context, null);
        assertNull(provider.getIntent(context, remote, new NotificationBean(remote)).getComponent());

        LargePushManager.setLargeRemotePushData(context, "{\"title\":\"Big\"}");
        LargePushManager.setLargePushTest(context, false);
        // With remote data stored again but the test switch off, the remote case also gets none.
        assertNull(provider.getIntent(context, remote, new NotificationBean(remote)).getComponent());
    }

    private static LargePushData data(Intent intent) {
        assertEquals(LargePushActivity.class.getName(), intent.getComponent().getClassName());
        return (LargePushData) intent.getSerializableExtra("large_push_data_key");
    }
}
