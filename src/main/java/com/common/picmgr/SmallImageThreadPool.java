/*
 * Lazily creates one shared pool of three maximum-priority threads, under the class lock. Waiting
 * tasks sit in an unbounded PriorityBlockingQueue, so they must be Comparable and run in that
 * order rather than by arrival. getInstance must run before execute, which submits to the static
 * instance.
 */
package com.common.picmgr;

import com.common.threads.PriorityThreadFactory;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 小图片线程池(并发调用)
 */
public class SmallImageThreadPool extends ImageThreadExecutor {
	
	private static SmallImageThreadPool instance = null;
	private ThreadPoolExecutor executor = null; 
	
	private SmallImageThreadPool() {
	}

	/**
	 * 懒加载单例, 使用3个线程和优先级队列
	 */
	public  static SmallImageThreadPool getInstance() {
		synchronized (SmallImageThreadPool.class){
			if (instance == null){
	            PriorityThreadFactory threadFactory = new PriorityThreadFactory("image-thread",
	                    Thread.MAX_PRIORITY);
	            instance = new SmallImageThreadPool();
	            instance.executor = new ThreadPoolExecutor(3, 3, 0, TimeUnit.SECONDS,
	            		new PriorityBlockingQueue<Runnable>(),
	                    threadFactory);
			}
			return instance;
		}
	}

	@Override
	public void  execute(Runnable command) {
		instance.executor.execute(command);
	}
}
