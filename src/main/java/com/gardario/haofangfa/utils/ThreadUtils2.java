package com.gardario.haofangfa.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils2 {

    /** Runs background work of the players and screens, one thread per waiting task at most. */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
