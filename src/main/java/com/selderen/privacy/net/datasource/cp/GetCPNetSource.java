/*
 * Fetches the CP app list. getRequest builds a GetCPReq with no body, and parseResp turns the JSON
 * reply into a GetCPData whose list holds the AppListBean entries.
 */
package com.selderen.privacy.net.datasource.cp;

import com.dalvetra.mobile.assistant.common.client.data.parameter.out.ListResult;
import com.dalvetra.mobile.assistant.common.client.data.parameter.out.bean.AppListBean;
import com.common.net.AbstractNetSource;
import com.common.utils.JSONType;
import com.common.utils.JSONUtil;

import java.util.ArrayList;

public class GetCPNetSource extends AbstractNetSource<GetCPData,GetCPReq>{
	public static final String TAG = "GetCPNetSource";
	@Override
	protected GetCPReq getRequest() {
		GetCPReq req = new GetCPReq();
		
		return req;
	}

	@Override
	protected GetCPData parseResp(byte[] data) {
		
		// Decodes with the platform default charset, since no charset is given.
		String jsonData=new String(data);
		ListResult<AppListBean> bean=(ListResult<AppListBean>)JSONUtil.json2Obj(jsonData, new JSONType<ListResult<AppListBean>>(){}.getType());
		
		GetCPData getCpData=new GetCPData();
		setCodeAndMsg(getCpData, bean);
		// The cast needs the parsed data to be an ArrayList at runtime; anything else throws
		// ClassCastException here.
		getCpData.list=(ArrayList<AppListBean>)bean.getData();
		return getCpData;
	}
	
}
