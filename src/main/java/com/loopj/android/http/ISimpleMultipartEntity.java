// Stand-in for ISimpleMultipartEntity of the modified android-async-http fork (the served 1.4.9 has none).
package com.loopj.android.http;

import java.io.File;

import cz.msebera.android.httpclient.HttpEntity;

/**
 * A multipart upload body: text and file parts, sent as an HttpEntity.
 */
public interface ISimpleMultipartEntity extends HttpEntity {

    /**
     * Adds a plain text form field under key.
     */
    void addPart(String key, String value);

    /**
     * Adds a part for a file under key, alongside any text fields.
     */
    void addPart(String key, File file);
}
