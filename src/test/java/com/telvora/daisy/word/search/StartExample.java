/*
 * Starts MainActivity and prints whether the splash appears over the Unity player and goes away
 * after hideSplash. It then sends one push message and one new token through PushHost. Once the
 * notification is posted, it waits for the pool to drain so the token request reaches the server
 * before the run ends.
 */
package com.telvora.daisy.word.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.minovex.push.p.ThreadPool;
import com.minovex.soniclib.UnitySplashSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Not a test: the README's start command runs it, with stubs/PushServer.java listening. Robolectric
 * boots the app from its manifest; this plays the hosts (the game, Play services) and prints what
 * came of it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() throws Exception {
        System.out.println("App started: " + RuntimeEnvironment.getApplication().getClass().getName());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewGroup player = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // A single child on the player means the splash view is attached.
        System.out.println("Splash on the Unity player: " + (player.getChildCount() == 1));
        UnitySplashSDK.getInstance().hideSplash();
        // Advances the main looper's clock two seconds, so any work hideSplash posted for later
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("Splash gone after hideSplash: " + (player.getChildCount() == 0));

        ShadowNotificationManager notifications = shadowOf(activity.getSystemService(NotificationManager.class));
        // The id takes the current time, so repeated runs against a long-lived server don't trip
        // its duplicate-id check.
        PushHost.message("msg_id", "example-" + System.currentTimeMillis(), "push_id", "p1", "content_id", "c1",
                "title", "Daily puzzle", "content", "A new grid is waiting", "data", "campaign-1");
        PushHost.deliver("com.google.firebase.messaging.NEW_TOKEN", "token", "example-token");
        PushHost.await(() -> notifications.size() == 1);
        Notification notification = notifications.getAllNotifications().get(0);
        System.out.println("Notification posted: " + notification.extras.getString(Notification.EXTRA_TITLE)
                + " / " + notification.extras.getString(Notification.EXTRA_TEXT));
        // The token upload queues its request from a task of its own: wait for two rounds.
        CountDownLatch sent = new CountDownLatch(1);
        ThreadPool.execute(() -> ThreadPool.execute(sent::countDown));
        // A timeout here is not checked: the run just ends, and the token line may then be missing
        // from the server output.
        sent.await(5, TimeUnit.SECONDS);
        System.out.println("The push server printed one line per request, each starting with its path.");
    }
}
