/*
 * Result type for the CP list fetch; GetCPNetSource fills its inherited list with AppListBean
 * entries.
 */
package com.selderen.privacy.net.datasource.cp;

import com.dalvetra.mobile.assistant.common.client.data.parameter.out.bean.AppListBean;
import com.common.net.AbstractListNetData;

public class GetCPData extends AbstractListNetData<AppListBean>{

}
