/*
 * Orders tasks by a process-wide creation counter, so in a priority queue the earlier-created task
 * runs first.
 */
package com.common.picmgr;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 可排序的任务, 放入优先级队列时按创建顺序(先进先出)执行
 */
public abstract class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {

	private static final AtomicLong counter = new AtomicLong();
	private final long sequence = counter.getAndIncrement();

	@Override
	public int compareTo(PriorityRunnable another) {
		// Compares rather than subtracts, so large sequence values cannot overflow the int result.
		return sequence < another.sequence ? -1 : (sequence == another.sequence ? 0 : 1);
	}

}
