/*
 * Read-only code and message; status defaults to 0 when the field is missing.
 */
package com.torsanix.model.zhongbao_entity;

/**
 * Nested code and message of a QR-code confirmation.
 */
public class QrCodeResultBean {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
