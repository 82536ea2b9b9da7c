/*
 * Installs a crash hook that, whenever the base CustomCrashHook reports it handled an exception,
 * also records a wrapped copy to Firebase Crashlytics. initHookHandler must be called with a
 * context to register it, and this single hook is the only one in the list.
 */
package com.minovex.soniclib;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.minovex.hookhandler.CustomCrashHook;
import com.minovex.hookhandler.HookHandler;
import com.minovex.hookhandler.HookHandlerManager;

import java.util.ArrayList;
import java.util.List;

public class ExceptionIntercept {
    public static void initHookHandler(Context context){
        List<HookHandler> allHookers = new ArrayList<>();
        allHookers.add(new CustomCrashHook(){
            @Override
            public boolean intercept(Exception e) {
                boolean isHandle =  super.intercept(e);
                if(isHandle){
                    try {
                        // The wrapper prefixes the message and keeps the original as its cause. A
                        // Crashlytics failure is caught, so the hook's return value is unaffected.
                        Exception e1 = new Exception("HookCustomCrash: " + e.getMessage(), e);
                        FirebaseCrashlytics.getInstance().recordException(e1);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return isHandle;
            }
        });

        HookHandlerManager.register(context, allHookers);
    }
}
