/*
 * A single daemon thread named minovex-push, behind one static executor that all SDK work shares.
 */
package com.minovex.push.p;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background work (reports, uploads, notifications) runs here, one task at a time in
 * the order it was queued.
 */
public class ThreadPool {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "minovex-push");
        // Daemon, so the thread never keeps a JVM such as a test run from exiting; a slow request
        // delays every task queued after it.
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
