/*
 * Keeps paging state for a list source. The initial total of 1 makes hasNextPage true before the
 * first load.
 */
package com.common.net;

/**
 * 分页的网络资源请求类抽象类
 *
 */
public abstract class AbstractPageNetSource<T extends AbstractNetData, V extends Request<?>>
		extends AbstractNetSource<T, V> {

		public int start = 0;
		public int limit = 20;
		public int total = 1;

		/**
		 * Each result moves start forward by one page. For example, with total 45 and limit 20,
		 * start goes to 20, 40 and then 60, and the third step ends paging.
		 */
		protected void setTotal(int ntotal) {
			total = ntotal;
			start += limit;
		}
		
		public boolean hasNextPage() {
			return start < total;
		}

	}
