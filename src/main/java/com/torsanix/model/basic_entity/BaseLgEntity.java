/*
 * Shared status and message of the newer reply format, which typed replies inherit beside their
 * own result field.
 */
package com.torsanix.model.basic_entity;

/**
 * Base of every reply parsed by HttpResponseHandlerV2: status 1 means success, other values are
 * error codes (998/999 re-login, 800 stop location, ...), message is the text for the user.
 * Subclasses add their own result field.
 */
public class BaseLgEntity {

    private int status;
    private String message;

    public boolean isSuccess() {
        // status defaults to 0, so a reply whose status was never filled counts as a failure.
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The server's message, shown to the user as it is.
     */
    public String getServiceMsg() {
        // Reads the same field as getMessage.
        return message;
    }
}
