/*
 * POST request to Constants.SERVER plus "/device/register", whose body is the
 * DeviceRegisterParameter held here.
 */
package com.selderen.privacy.net.datasource.device;

import com.dalvetra.mobile.assistant.common.client.data.parameter.in.DeviceRegisterParameter;
import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;

 /**
 * 设备注册接口
 *
 */
public class DeviceRegisterReq extends HttpPostRequest<DeviceRegisterParameter>{

	
	/**
	 * Public and created up front so DeviceRegisterNetSource can fill it before getData returns
	 * it.
	 */
	public DeviceRegisterParameter registerParameter=new DeviceRegisterParameter();
	@Override
	public DeviceRegisterParameter getData() {
		return registerParameter;
	}

	@Override
	protected String getUrl() {
		return Constants.SERVER+"/device/register";
	}

}
