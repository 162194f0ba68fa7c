/*
 * Holder for the update check's answer; the full constructor sets every field and nothing changes
 * them afterwards. Only the update flag, download URL, force flag and update log have getters.
 */
package com.evbetra.fuse.sdk.bean;

/**
 * The update check's answer. The empty bean means no update.
 */
public class CHVersionUpdateBean {
    private int state;
    private int isUpdate;
    private String downloadUrl;
    private int isForce;
    private String updateLog;
    private String gameVersion;
    private String sdkVersion;

    /**
     * Leaves the ints at 0 and the strings null; this is the no-update answer.
     */
    public CHVersionUpdateBean() {
    }

    public CHVersionUpdateBean(int state, int isUpdate, String downloadUrl, int isForce, String updateLog,
                               String gameVersion, String sdkVersion) {
        this.state = state;
        this.isUpdate = isUpdate;
        this.downloadUrl = downloadUrl;
        this.isForce = isForce;
        this.updateLog = updateLog;
        this.gameVersion = gameVersion;
        this.sdkVersion = sdkVersion;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getUpdateLog() {
        return updateLog;
    }
}
