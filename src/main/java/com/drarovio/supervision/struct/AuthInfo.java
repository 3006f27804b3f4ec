/*
 * Carries a key, a timestamp, a platform and a version, filled either through the four-argument
 * constructor or directly through its public fields.
 */
package com.drarovio.supervision.struct;

public class AuthInfo {
    public AuthInfo() {

    }

    public AuthInfo(String key, long timestamp, String platform, String version) {
        this.key = key;
        this.timestamp = timestamp;
        this.platform = platform;
        this.version = version;
    }

    public String key;
    public long timestamp;
    public String platform;
    public String version;
}
