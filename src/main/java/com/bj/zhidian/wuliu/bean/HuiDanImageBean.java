/*
 * Represents an image as either a remote url or a local File, plus a canDelete flag. Each
 * constructor sets one source and leaves the other null.
 */
package com.bj.zhidian.wuliu.bean;

import java.io.File;

public class HuiDanImageBean {

    private String url;
    private boolean canDelete;
    private File file;

    @Override
    public String toString() {
        // Prints file as its path when the file exists; otherwise prints the File value, which
        // shows as null when unset.
        return "HuiDanImageBean{" +
                "url='" + url + '\'' +
                ", file=" + ((file != null && file.exists()) ? file.getPath() : file) +
                ", canDelete=" + canDelete +
                '}';
    }

    /**
     * Leaves url null; setUrl can add one later.
     */
    public HuiDanImageBean(File file, boolean canDelete) {
        this.file = file;
        this.canDelete = canDelete;
    }

    public HuiDanImageBean(String url, boolean canDelete) {
        this.canDelete = canDelete;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
