package com.common.net;

/**
 * A response wrapper carrying one parsed payload object alongside the inherited code and message.
 */
public class AbstractObjectNetData<T> extends AbstractNetData {
	
	public T data;

}
