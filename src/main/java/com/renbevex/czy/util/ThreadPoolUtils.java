package com.renbevex.czy.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtils {
    /**
     * A cached pool creates threads as needed and reuses idle ones, so tasks never wait behind one
     * another.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
