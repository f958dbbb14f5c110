/*
 * POST request to Constants.SERVER plus "/upgrade"; its body is a BaseParameter that
 * UpdateDeviceNetSource fills with the terminal code.
 */
package com.selderen.privacy.net.datasource.device;

import com.dalvetra.mobile.assistant.common.client.data.parameter.in.base.BaseParameter;
import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;

/**
 * 
 * 设备升级接口
 * 
 */
public class UpdateDeviceReq extends HttpPostRequest<BaseParameter>{
	BaseParameter parameter=new BaseParameter();
	@Override
	public BaseParameter getData() {
		
		return parameter;
	}

	
	@Override
	protected String getUrl() {
		return Constants.SERVER+"/upgrade";
	}

}
