/*
 * Adds a single typed payload to the common envelope; T is the type of the data field.
 */
package com.loopj.android.http.ext;

/**
 * Envelope whose payload is one object.
 */
public class ObjectResponseEntity<T> extends BaseResponseEntity {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
