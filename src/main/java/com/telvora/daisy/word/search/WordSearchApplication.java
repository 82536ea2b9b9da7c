/*
 * Application start-up: initializes the push SDK, calls ExceptionIntercept.initHookHandler with
 * the application, and sets the large-push provider on PushNotifier for the whole process.
 */
package com.telvora.daisy.word.search;

import android.app.Application;

import com.minovex.push.PushSdk;
import com.minovex.push.n.PushNotifier;
import com.minovex.soniclib.ExceptionIntercept;
import com.minovex.soniclib.largepush.LargePushIntentProvider;

public class WordSearchApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first, since the other push code reads the context and server address that init
        // stores.
        PushSdk.init(this);
        ExceptionIntercept.initHookHandler(this);
        PushNotifier.getInstance().setFullScreenIntentProvider(new LargePushIntentProvider());
    }
}
