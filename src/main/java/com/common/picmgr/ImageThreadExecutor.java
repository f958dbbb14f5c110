/*
 * Lets BitmapMgr submit tasks to either image pool through one type.
 */
package com.common.picmgr;

/**
 * 图片加载线程池的公共接口
 */
public abstract class ImageThreadExecutor {
    public abstract void execute(Runnable runnable);
}
