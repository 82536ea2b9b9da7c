/*
 * Installs a Handler.Callback, found and set by reflection, on the ActivityThread's mH handler, so
 * every message it handles runs inside a try block. A RuntimeException from that handling is
 * offered to the hooks in list order. The first hook that returns true swallows it, and if none
 * does it is rethrown. The static hooked field remembers the handler already wrapped, so a later
 * register call on the same handler changes nothing. Any reflection failure is only logged.
 */
package com.minovex.hookhandler;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Hooks the main ActivityThread's handler (mH) once: an exception that its handling throws is
 * offered to each HookHandler in turn, swallowed when one handles it and rethrown otherwise.
 */
public class HookHandlerManager {
    /**
     * The mH handler last wrapped; it is compared by identity so the same handler is never wrapped
     * twice.
     */
    private static Handler hooked;

    public static synchronized void register(Context context, List<HookHandler> hooks) {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Field mH = activityThread.getDeclaredField("mH");
            mH.setAccessible(true);
            Handler handler = (Handler) mH.get(thread);
            // A repeat call returns here, so the hooks list passed by the first successful call
            // stays in force.
            if (handler == hooked) {
                return;
            }
            Field callback = Handler.class.getDeclaredField("mCallback");
            callback.setAccessible(true);
            callback.set(handler, (Handler.Callback) msg -> {
                try {
                    // Handler.dispatchMessage skips its own handleMessage when mCallback returns
                    // true, so the callback calls it inside the try and always returns true to
                    // stop a second run.
                    handler.handleMessage(msg);
                } catch (RuntimeException e) {
                    for (HookHandler hook : hooks) {
                        if (hook.intercept(e)) {
                            return true;
                        }
                    }
                    throw e;
                }
                return true;
            });
            hooked = handler;
        } catch (Exception e) {
            Log.e("HookHandlerManager", "hooking ActivityThread's handler failed", e);
        }
    }
}
