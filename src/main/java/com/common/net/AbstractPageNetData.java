package com.common.net;

/**
 * A list response that also carries the server's total item count for paging.
 */
public class AbstractPageNetData<T> extends AbstractListNetData<T> {
	
	public int total;

}
