/*
 * Plain holder of configuration values with getters and setters; the snake_case field names are
 * kept as they are.
 */
package com.drarovio.supervision.struct;

/**
 * 系统配置：隐私政策地址、最新版本
 */
public class ConfigInfo {

    private String privacy_url;
    /**
     * Held as an int, unlike version_name, so it can be compared numerically.
     */
    private int version_code;
    private String version_name;
    /**
     * Holds the download address as a plain string; nothing here checks its form.
     */
    private String download_url;

    public String getPrivacy_url() {
        return privacy_url;
    }

    public void setPrivacy_url(String privacy_url) {
        this.privacy_url = privacy_url;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
