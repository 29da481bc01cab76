/*
 * Builds the multipart entity that the request code uses for uploads, bound to the given response
 * handler.
 */
package com.loopj.android.http;

public class MultipartEntityFactory {

    public static ISimpleMultipartEntity createSimpleMultiPartEntity(ResponseHandlerInterface responseHandler){
        return new YcfSimpleMultipartEntity(responseHandler);
    }
}
