/*
 * Launcher activity that starts Unity's player and covers it with the splash.
 */
package com.telvora.daisy.word.search;

import android.os.Bundle;

import com.minovex.soniclib.UnitySplashSDK;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The launcher activity: the Unity player with the splash over it until the game hides it.
 */
public class MainActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate, because UnityPlayerActivity creates mUnityPlayer there.
        UnitySplashSDK.getInstance().showSplash(this, mUnityPlayer);
    }
}
