/*
 * Runs large-image downloads one at a time on a single maximum-priority thread, through an
 * instance built eagerly in the static block. At most eight tasks wait; a ninth submission
 * discards the oldest waiting task, so the most recent requests survive.
 */
package com.common.picmgr;

import com.common.threads.PriorityThreadFactory;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 大图片线程池(顺序调用)
 */
public class BigImageThreadExecutor extends ImageThreadExecutor {

    private static BigImageThreadExecutor instance = null;
    private ThreadPoolExecutor executor = null;
    static {
        instance = new BigImageThreadExecutor();
        instance.executor = instance.createExcutor();
    }

    private BigImageThreadExecutor() {}

    /**
     * Assigns the executor field as well as returning it, so the static block's assignment stores
     * the same pool again.
     */
    private ThreadPoolExecutor createExcutor() {
        PriorityThreadFactory threadFactory = new PriorityThreadFactory("Big-Image-thread", Thread.MAX_PRIORITY);
        // Core and maximum size are both 1, giving exactly one worker; a core thread does not time
        // out, so the zero keep-alive has no effect.
        executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(8),// 队列
                threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
        return executor;
    }

    public static BigImageThreadExecutor getInstance() {
        return instance;
    }

    @Override
    public void execute(Runnable command) {
        // Builds a pool here only if the field is still null.
        if (executor == null)  {
            executor = createExcutor();
        }
        executor.execute(command);
    }
}
