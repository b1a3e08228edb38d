package net.solratra.cb123.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs blocking work off the calling thread.
 */
public class ThreadPool {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void submit(Runnable runnable) {
        EXECUTOR.submit(runnable);
    }
}
