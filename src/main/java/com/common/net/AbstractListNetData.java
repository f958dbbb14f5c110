/*
 * A response base that adds a list, which the constructor creates empty so AbstractNetSource can
 * check its size.
 */
package com.common.net;

import java.util.ArrayList;

/**
 * 待解析的对象j基类
 *
 */
public class AbstractListNetData<T> extends AbstractNetData {
	
	public ArrayList<T> list;

	public AbstractListNetData() {
		this.list = new ArrayList<T>();
	}
	
}
