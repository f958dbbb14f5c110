/*
 * Starts CP list fetches for a caller. The constructor attaches this manager's listener to a new
 * GetCPNetSource, and doRequest passes each call on to that source.
 */
package com.selderen.privacy.net.manager;

import com.selderen.privacy.net.datasource.cp.GetCPData;
import com.selderen.privacy.net.datasource.cp.GetCPNetSource;
import com.common.net.AbstractDataManager;
import com.common.net.DataManagerCallBack;

public class CPManager extends AbstractDataManager<GetCPData>{
	private GetCPNetSource netSource=null;
	private DataManagerListener listener=new DataManagerListener();
	public CPManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource=new GetCPNetSource();
		netSource.setListener(listener);
	}

	public void doRequest(){
		netSource.doRequest();
	}
}
