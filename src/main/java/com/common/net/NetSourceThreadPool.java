/*
 * Process-wide pool of three normal-priority threads named net-thread-1 and up, built on the first
 * getInstance; execute queues further tasks without limit.
 */
package com.common.net;

import com.common.threads.PriorityThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求线程池
 */
public class NetSourceThreadPool {

	private static NetSourceThreadPool instance = null;
	private ExecutorService executor = null;

	/**
	 * 3个线程, 队列不限长度
	 */
	private NetSourceThreadPool() {
		executor = Executors.newFixedThreadPool(3,
				new PriorityThreadFactory("net-thread", Thread.NORM_PRIORITY));
	}

	public static synchronized NetSourceThreadPool getInstance() {
		// synchronized makes concurrent first calls share one pool.
		if (instance == null) {
			instance = new NetSourceThreadPool();
		}
		return instance;
	}

	public void execute(Runnable command) {
		executor.execute(command);
	}

}
