/*
 * Device description for a request body. Callers fill it through setters. Since there are no
 * getters, a field-based json serializer reads the fields together with terminalCode from
 * BaseParameter. Each field name is therefore its json key, so renaming a field changes what the
 * server receives.
 */
package com.dalvetra.mobile.assistant.common.client.data.parameter.in;

import com.dalvetra.mobile.assistant.common.client.data.parameter.in.base.BaseParameter;

/**
 * 设备注册参数; the fields are sent as json, so only setters are needed.
 */
public class DeviceRegisterParameter extends BaseParameter {

    /** 公司代码 */
    private String companyCode;

    /** CPU标识 */
    private String cpu;

    private String imei;

    private String imsi;

    /** 网络MAC地址 */
    private String macAddress;

    /** 生产厂家 */
    private String manufacturer;

    /** 网络提供商 */
    private String netProvider;

    /** 系统版本 */
    private String osVersion;

    /** 包名 */
    private String packageName;

    /** 型号 */
    private String productModel;

    /** 内存(MB) */
    private int ramSize;

    /** ROM大小(MB) */
    private int romSize;

    /** 屏幕大小, 如 480*800 */
    private String screenSize;

    /** 应用版本名称 */
    private String versionName;

    /** 应用版本号码 */
    private int versionCode;

    /**
     * Setters store the argument as given and check no format. A String never set stays null,
     * while an int never set stays 0.
     */
    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setNetProvider(String netProvider) {
        this.netProvider = netProvider;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    /**
     * Sizes are whole megabytes, so a byte count must be divided by 1024*1024 first; for example,
     * 2147483648 bytes becomes 2048.
     */
    public void setRamSize(int ramSize) {
        this.ramSize = ramSize;
    }

    public void setRomSize(int romSize) {
        this.romSize = romSize;
    }

    /**
     * Stored as free text; nothing here parses or checks the width and height.
     */
    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
