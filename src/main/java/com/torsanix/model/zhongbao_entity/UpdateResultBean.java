/*
 * Describes the outcome of an update check: whether an update is needed and forced, a message, a
 * digest string and a download address. Both flags default to false, so an instance with no values
 * set reports no update.
 */
package com.torsanix.model.zhongbao_entity;

public class UpdateResultBean {

    private boolean force;
    private boolean needUpdate;
    private String updateMsg;
    /**
     * Only stored and returned here; nothing in this class computes or compares it.
     */
    private String md5;
    private String url;

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
