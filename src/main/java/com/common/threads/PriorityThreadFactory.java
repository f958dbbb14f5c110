/*
 * Names threads prefix-1, prefix-2 and so on, and gives each the set priority; the atomic counter
 * keeps names distinct when threads are made concurrently.
 */
package com.common.threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 按名称编号并设置优先级的线程工厂
 */
public class PriorityThreadFactory implements ThreadFactory {

	private final String name;
	private final int priority;
	private final AtomicInteger number = new AtomicInteger(1);

	/**
	 * @param name 线程名前缀, 线程名如 name-1, name-2
	 * @param priority 线程优先级
	 */
	public PriorityThreadFactory(String name, int priority) {
		this.name = name;
		this.priority = priority;
	}

	@Override
	public Thread newThread(Runnable r) {
		Thread thread = new Thread(r, name + "-" + number.getAndIncrement());
		// Throws IllegalArgumentException if priority is outside Thread.MIN_PRIORITY to
		// Thread.MAX_PRIORITY.
		thread.setPriority(priority);
		return thread;
	}

}
