/*
 * Keeps one NamedThreadPool per name. getPool creates it on first request under poolLock and
 * returns the same instance afterwards. Each pool builds its ThreadPoolExecutor lazily on its
 * first execute, and again after a shutdown. That executor has one thread and an unbounded queue,
 * so the tasks of a pool run one at a time in the order they were submitted. shutdown stops the
 * current executor, and the next execute replaces it with a fresh one.
 */
package com.pelnemex.dlnasender.manager;

import com.pelnemex.dlnasender.LogMessageBuilder;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolManager {
    /**
     * A raw map from pool name to NamedThreadPool. Within this class it is read and written only
     * while holding poolLock.
     */
    public static HashMap pools;
    public static Object poolLock;

    static {
        pools = new HashMap();
        poolLock = new Object();
    }

    public static NamedThreadPool getPool(String name) {
        synchronized (poolLock) {
            // HashMap accepts a null key, so a null name also gets its own pool.
            NamedThreadPool pool = (NamedThreadPool)pools.get(name);
            if (pool == null) {
                pool = new NamedThreadPool(name);
                pools.put(name, pool);
            }
            return pool;
        }
    }

    public static final class NamedThreadPool {
        public ThreadPoolExecutor executor;
        public int corePoolSize;
        public String name;
        public long keepAliveTime;
        public int maxPoolSize;

        public NamedThreadPool(String name) {
            super();
            this.corePoolSize = 1;
            this.maxPoolSize = 1;
            this.keepAliveTime = 5;
            this.name = name;
        }

        private Thread newThread(Runnable r) {
            // The name is the pool name joined directly to the runnable's hash code with no
            // separator. For example, "cast" with hash 123 gives "DlnaSenderThreadPool_cast123".
            return new Thread(r, LogMessageBuilder.newBuilder("DlnaSenderThreadPool_").append(this.name).append(r.hashCode()).toString());
        }

        public final void shutdown() {
            if(executor != null) {
                // True unless the executor has already finished shutting down. shutdownNow
                // interrupts the running task and discards the queued ones.
                if (!executor.isShutdown() || executor.isTerminating()) {
                    executor.shutdownNow();
                }
            }
        }

        /**
         * Synchronized so that concurrent callers cannot each build a separate executor for the
         * same pool.
         */
        public final synchronized void execute(Runnable task) {
            if(task != null) {
                ThreadPoolExecutor executor = this.executor;
                if (executor == null || this.executor.isShutdown()) {
                    // The LinkedBlockingQueue holds tasks submitted while the one thread is busy,
                    // so they run in order once it is free.
                    executor = new ThreadPoolExecutor(this.corePoolSize, this.maxPoolSize, this.keepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                            r -> this.newThread(r), new ThreadPoolExecutor.AbortPolicy());
                    this.executor = executor;
                }
                try {
                    // AbortPolicy throws RejectedExecutionException when the executor refuses a
                    // task. The exception is caught and logged here, and that task is dropped.
                    this.executor.execute(task);
                } catch (Exception e) {
                    WXCastLog.e(e, "execute thread error");
                }
            }
        }
    }
}
