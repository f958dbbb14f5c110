/*
 * Base for every parsed response, holding the server status code and message that
 * AbstractNetSource inspects.
 */
package com.common.net;

public class AbstractNetData {

	public int code;

	public String msg;
	
}
