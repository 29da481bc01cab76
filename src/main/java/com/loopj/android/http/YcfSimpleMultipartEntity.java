package com.loopj.android.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * * 文件上传的一些修改
 * <p>
 * <br>
 * data_name-->xxxx; filename-->xxxx;
 */
public class YcfSimpleMultipartEntity extends SimpleMultipartEntity implements ISimpleMultipartEntity {

    public YcfSimpleMultipartEntity(ResponseHandlerInterface responseHandler) {
        super(responseHandler);
    }

    /**
     * Every part gets a filename equal to its field name, so both the data name and the filename
     * in the part header carry the same value.
     * (1.4.9 keeps createContentDisposition private, so the text part goes through the stream part,
     * which writes the filename.)
     */
    @Override
    public void addPart(String key, String value, String contentType) {
        try {
            addPart(key, key, new ByteArrayInputStream(value.getBytes()), contentType);
        } catch (IOException e) {
            AsyncHttpClient.log.e("YcfSimpleMultipartEntity", "addPart ByteArrayOutputStream exception", e);
        }
    }
}
