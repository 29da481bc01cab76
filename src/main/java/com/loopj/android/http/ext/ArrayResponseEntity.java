/*
 * Adds a list payload to the common envelope, for replies whose data field is a JSON array.
 */
package com.loopj.android.http.ext;

import java.util.List;

/**
 * Envelope whose payload is a list.
 */
public class ArrayResponseEntity<T> extends BaseResponseEntity {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
