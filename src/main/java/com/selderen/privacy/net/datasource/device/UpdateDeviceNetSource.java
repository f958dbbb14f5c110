/*
 * Sends the upgrade request with only the terminal code filled in. It parses the JSON reply into
 * an UpdateDeviceData holding one string, the same way DeviceRegisterNetSource does.
 */
package com.selderen.privacy.net.datasource.device;

import com.dalvetra.mobile.assistant.common.client.data.parameter.out.ObjectResult;
import com.common.beans.ClientInfo;
import com.common.net.AbstractNetSource;
import com.common.utils.JSONType;
import com.common.utils.JSONUtil;

public class UpdateDeviceNetSource extends AbstractNetSource<UpdateDeviceData,UpdateDeviceReq>{

	@Override
	protected UpdateDeviceReq getRequest() {
		UpdateDeviceReq req=new UpdateDeviceReq();
		ClientInfo info=ClientInfo.getInstance();
		// parameter is package-private in UpdateDeviceReq, so this class in the same package can
		// set it directly.
		req.parameter.setTerminalCode(info.getTeminalCode());
		
		
		return req;
	}

	@Override
	protected UpdateDeviceData parseResp(byte[] data) {
		String jsonData = new String(data);
		ObjectResult<String> bean = (ObjectResult<String>) JSONUtil.json2Obj(jsonData, new JSONType<ObjectResult<String>>() {}.getType());
		UpdateDeviceData updateDeviceData=new UpdateDeviceData();
		setCodeAndMsg(updateDeviceData, bean);
		updateDeviceData.data = bean.getData();
		return updateDeviceData;
	}

}
