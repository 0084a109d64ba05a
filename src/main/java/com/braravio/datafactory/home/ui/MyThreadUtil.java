/*
 * Holds one process-wide fixed-size thread pool, created through the holder class the first time
 * getIns() is called. The pool keeps one thread per available processor and queues further tasks
 * in an unbounded queue. Its threads are named by MyUtilsThreadFactory. A throwable escaping a
 * worker thread's run is caught and logged there.
 */
package com.braravio.datafactory.home.ui;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import timber.log.Timber;

public class MyThreadUtil {

    private final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core and maximum size are equal and the queue is unbounded, so the pool never grows past
     * CPU_COUNT. With 8 processors, for example, a ninth task waits in the queue.
     */
    private ExecutorService executorService = new ThreadPoolExecutor(CPU_COUNT, CPU_COUNT, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), new MyUtilsThreadFactory("upload", Thread.NORM_PRIORITY));

    public static MyThreadUtil getIns() {
        return Singleton.threadUtil;
    }

    private static class Singleton {
        private static MyThreadUtil threadUtil = new MyThreadUtil();
    }

    private MyThreadUtil() {
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    /**
     * The AtomicLong it extends numbers threads within one factory, while POOL_NUMBER numbers
     * factories. The first factory's threads are therefore named upload-pool-1-thread-0, then
     * upload-pool-1-thread-1.
     */
    static final class MyUtilsThreadFactory extends AtomicLong implements ThreadFactory {

        private static final long serialVersionUID = -9209200509960368598L;
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);

        private final String namePrefix;
        private final int priority;
        private final boolean isDaemon;

        MyUtilsThreadFactory(String namePrefix, int priority) {
            this(namePrefix, priority, false);
        }

        MyUtilsThreadFactory(String namePrefix, int priority, boolean isDaemon) {
            this.namePrefix = namePrefix + "-pool-" + POOL_NUMBER.getAndIncrement() + "-thread-";
            this.priority = priority;
            this.isDaemon = isDaemon;
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread t = new Thread(r, namePrefix + getAndIncrement()) {
                @Override
                public void run() {
                    try {
                        super.run();
                    } catch (Throwable t) {
                        Timber.e(t, "Request threw uncaught throwable");
                    }
                }
            };
            t.setDaemon(isDaemon);
            // Logs the thread name with anything that still escapes the catch in run.
            t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    Timber.e("%s - %s", thread.getName(), throwable.toString());
                }
            });
            t.setPriority(priority);
            return t;
        }
    }

}
