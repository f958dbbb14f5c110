package com.selderen.privacy.net.datasource.device;

import com.common.net.AbstractObjectNetData;

 /**
 * 设备升级响应对象
 *
 */
public class UpdateDeviceData extends AbstractObjectNetData<String>{

}
