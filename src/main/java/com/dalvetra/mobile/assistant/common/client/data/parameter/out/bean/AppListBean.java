package com.dalvetra.mobile.assistant.common.client.data.parameter.out.bean;

import java.io.Serializable;

/**
 * 推荐应用; Serializable because the list is saved to a file, so renaming or retyping fields
 * breaks reading a saved list.
 */
public class AppListBean implements Serializable {

    /**
     * Fixed at 1 so saved lists stay readable after unrelated changes to this class.
     */
    private static final long serialVersionUID = 1L;

    /** 名称 */
    private String name;

    /** 简介 */
    private String summary;

    /** 安装包大小(字节) */
    private Long size;

    /** 图标地址 */
    private String icon;

    /** 下载地址 */
    private String downloadUrl;

    public String getName() {
        return this.name;
    }

    public String getSummary() {
        return this.summary;
    }

    /**
     * Boxed, so this is null when size is missing, and unboxing it then throws.
     */
    public Long getSize() {
        return this.size;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }
}
