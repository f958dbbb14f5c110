/*
 * Registers the device with the server. getRequest copies the ClientInfo singleton's hardware,
 * network and app details into a DeviceRegisterReq, whose parameter object is what that request
 * returns as its POST body. parseResp turns the JSON reply into a DeviceRegisterData carrying a
 * single string.
 */
package com.selderen.privacy.net.datasource.device;

import com.dalvetra.mobile.assistant.common.client.data.parameter.out.ObjectResult;
import com.common.beans.ClientInfo;
import com.common.net.AbstractNetSource;
import com.common.utils.JSONType;
import com.common.utils.JSONUtil;

 /**
 * 设备注册功能网络访问
 *
 */
public class DeviceRegisterNetSource extends AbstractNetSource<DeviceRegisterData,DeviceRegisterReq>{

	@Override
	protected DeviceRegisterReq getRequest() {
		// Values are taken from the shared ClientInfo as they stand when the request is built.
		// Some names differ between the two sides: mac becomes MacAddress, provider becomes
		// NetProvider and androidVer becomes OsVersion.
		ClientInfo info=ClientInfo.getInstance();
		DeviceRegisterReq req=new DeviceRegisterReq();
		req.registerParameter.setCompanyCode(info.companyCode);
		req.registerParameter.setCpu(info.cpu);
		req.registerParameter.setImei(info.imei);
		req.registerParameter.setImsi(info.imsi);
		req.registerParameter.setMacAddress(info.mac);
		req.registerParameter.setManufacturer(info.manufacturer);
		req.registerParameter.setNetProvider(info.provider);
		req.registerParameter.setOsVersion(info.androidVer);
		req.registerParameter.setPackageName(info.packageName);
		req.registerParameter.setProductModel(info.productModel);
		req.registerParameter.setRamSize(info.ramSize);
		req.registerParameter.setRomSize(info.romSize);
		req.registerParameter.setScreenSize(info.screenSize);
		req.registerParameter.setVersionName(info.apkVerName);
		req.registerParameter.setVersionCode(info.apkVerCode);
		req.registerParameter.setTerminalCode(info.getTeminalCode());
		return req;
	}

	@Override
	protected DeviceRegisterData parseResp(byte[] data) {
		String jsonData = new String(data);
		// The empty anonymous subclass keeps ObjectResult<String> as its generic supertype, so
		// getType() can hand the full parameterised type to the parser.
		ObjectResult<String> bean = (ObjectResult<String>) JSONUtil.json2Obj(jsonData, new JSONType<ObjectResult<String>>() {}.getType());
		
		DeviceRegisterData registerData=new DeviceRegisterData();
		setCodeAndMsg(registerData, bean);
		registerData.data = bean.getData();
		return registerData;
	}

}
