/*
 * Checks that MainActivity puts a splash view on top of the Unity player and that hideSplash
 * removes it once the main looper has run its pending work.
 */
package com.telvora.daisy.word.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.minovex.soniclib.UnitySplashSDK;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UnitySplashTest {
    @Test
    public void splashShowsOverPlayerUntilHidden() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The first child of the content frame is the player itself, because the activity sets it
        // as the whole content view.
        UnityPlayer player = (UnityPlayer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, player.getChildCount());

        UnitySplashSDK.getInstance().hideSplash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, player.getChildCount());
    }
}
