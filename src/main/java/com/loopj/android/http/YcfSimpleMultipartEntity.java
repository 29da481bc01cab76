package com.loopj.android.http;

/**
 * * 文件上传的一些修改
 * <p>
 * <br>
 * data_name-->xxxx; filename-->xxxx;
 */
public class YcfSimpleMultipartEntity extends SimpleMultipartEntity {

    public YcfSimpleMultipartEntity(ResponseHandlerInterface responseHandler) {
        super(responseHandler);
    }

    /**
     * Every part gets a filename equal to its field name, so both the data name and the filename
     * in the part header carry the same value.
     */
    @Override
    protected byte[] createContentDisposition(String name) {
        return this.createContentDisposition(name,name);
    }
}
