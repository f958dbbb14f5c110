/*
 * GET request to Constants.SERVER plus "/app/cplist", with no request body (Void).
 */
package com.selderen.privacy.net.datasource.cp;

import com.common.constants.Constants;
import com.common.net.impl.HttpGetRequest;

public class GetCPReq extends HttpGetRequest<Void>{

	@Override
	protected String getUrl() {
		return Constants.SERVER+"/app/cplist";
	}

}
