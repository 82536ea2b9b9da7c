/*
 * When the splash hide animation ends, this listener removes the SDK's background view from the
 * Unity player and nulls the reference so the view is not removed twice.
 */
package com.minovex.soniclib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

class HideSplashListener extends AnimatorListenerAdapter {
    final UnitySplashSDK splashSdk;

    HideSplashListener(UnitySplashSDK sdk) {
        splashSdk = sdk;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        splashSdk.mUnityPlayer.removeView(splashSdk.bgView);
        splashSdk.bgView = null;
        Log.d("Unity Splash", "hideSplash Done");
    }
}
