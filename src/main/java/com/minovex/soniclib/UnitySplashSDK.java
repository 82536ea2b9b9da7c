/*
 * Singleton that lays a full-size view with the splash drawable over the UnityPlayer and later
 * fades it out on the UI thread.
 */
package com.minovex.soniclib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

/**
 * Shows a splash over the Unity player while the game loads; the game calls hideSplash when its
 * first scene is up.
 */
public class UnitySplashSDK {
    private static final UnitySplashSDK INSTANCE = new UnitySplashSDK();
    private Activity activity;
    /**
     * Package-private, so HideSplashListener, which is in this package and receives this instance,
     * can reach the player and the view.
     */
    UnityPlayer mUnityPlayer;
    View bgView;

    public static UnitySplashSDK getInstance() {
        return INSTANCE;
    }

    public void showSplash(Activity activity, UnityPlayer unityPlayer) {
        this.activity = activity;
        mUnityPlayer = unityPlayer;
        bgView = new View(activity);
        bgView.setBackgroundResource(R.drawable.splash);
        // Added last, so it draws above the player's other children; adding a view needs the UI
        // thread, which MainActivity.onCreate provides.
        mUnityPlayer.addView(bgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Fades the splash out; HideSplashListener removes it. With no splash shown it does nothing. */
    public void hideSplash() {
        // Only showSplash sets activity, so a hideSplash before it does nothing.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (bgView != null) {
                // Fades alpha to 0 over 500 ms; the listener then gets the end callback.
                bgView.animate().alpha(0f).setDuration(500).setListener(new HideSplashListener(this));
            }
        });
    }
}
