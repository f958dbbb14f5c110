/*
 * Holds the server base address and the two file suffixes that other code uses.
 */
package com.common.constants;

import android.text.TextUtils;

import com.common.utils.FileUtil;

public class Constants {
	
	/**
	 * Uses FileUtil's test server address when it is non-empty, otherwise the built-in default;
	 * this is evaluated once, when the class loads.
	 */
	public static final String SERVER = TextUtils.isEmpty(FileUtil.getTestServerUrl()) ? "http://api.app-server.example" : FileUtil.getTestServerUrl();
	public static final String ANDROID_APP_SUFFIX = ".apk";
	public static final String ANDROID_TEMPAPP_SUFFIX = ".ma";
	
}
