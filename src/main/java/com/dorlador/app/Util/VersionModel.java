/*
 * Latest-version data from the version check, filled by field name during deserialization and read
 * through getters; there are no setters.
 */
package com.dorlador.app.Util;

/**
 * 版本检查返回的最新版本信息
 */
public class VersionModel {
    private String Version;
    private String DownloadUrl;
    private String UpdateLog;
    private boolean MustUpdate;

    public String getVersion() {
        return Version;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public String getUpdateLog() {
        return UpdateLog;
    }

    public boolean isMustUpdate() {
        return MustUpdate;
    }
}
