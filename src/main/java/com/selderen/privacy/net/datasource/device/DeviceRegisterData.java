package com.selderen.privacy.net.datasource.device;

import com.common.net.AbstractObjectNetData;

 /**
 * 注册响应对象
 *
 */
public class DeviceRegisterData extends AbstractObjectNetData<String>{
	
}
