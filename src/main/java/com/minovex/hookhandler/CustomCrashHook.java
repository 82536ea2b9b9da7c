/*
 * Decides which main-thread crashes HookHandlerManager swallows: a
 * WindowManager.BadTokenException, or any exception whose class or one of its superclasses is
 * named android.app.RemoteServiceException. Every other exception gets false and is rethrown.
 */
package com.minovex.hookhandler;

import android.view.WindowManager;

/**
 * Handles the crashes that the system raises through the main thread's handler:
 * android.app.RemoteServiceException (hidden, so matched by class name) with its subclasses, and
 * WindowManager.BadTokenException.
 */
public class CustomCrashHook implements HookHandler {
    @Override
    public boolean intercept(Exception e) {
        if (e instanceof WindowManager.BadTokenException) {
            return true;
        }
        // The name check runs on each class up to Object, whose superclass is null, so subclasses
        // of the hidden class match too.
        for (Class<?> type = e.getClass(); type != null; type = type.getSuperclass()) {
            if (type.getName().equals("android.app.RemoteServiceException")) {
                return true;
            }
        }
        return false;
    }
}
