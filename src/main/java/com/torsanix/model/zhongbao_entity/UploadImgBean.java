/*
 * Wraps the upload reply; getResult() is null until filled, so check it before reading
 * getResult().getPath().
 */
package com.torsanix.model.zhongbao_entity;

/**
 * Reply of an image upload; result.path is the server path of the stored image.
 */
public class UploadImgBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String path;

        public String getPath() {
            return path;
        }
    }
}
