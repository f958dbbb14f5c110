/*
 * Plain holder for one download entry: app identity, source URL, sizes, creation time, version and
 * status, with no behaviour of its own.
 */
package com.common.beans;

public class DownloadBean{
	public String name;
	public String pkgName;
	public String icon;
	public String apkUrl;
	public long createTime;
	public long apkSize;
	public long loadedSize;
	public long appid;
	public int versionCode;
	public int status;
}
