package com.minovex.hookhandler;

/**
 * Offered each exception that the main thread's ActivityThread handler throws.
 */
public interface HookHandler {
    /** @return true when the exception is handled and is to be swallowed */
    boolean intercept(Exception e);
}
