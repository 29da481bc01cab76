/*
 * Extends the older result and desc pair with a second, independent code and message, so one
 * failure can carry both the outer code and the nested one.
 */
package com.torsanix.model.basic_entity;

/**
 * Failure posted on the request's EventBus tag: result holds the error code as text (for example
 * "10000" for no network) and desc the message. status and message carry the nested code and
 * message of a QR-code reply.
 */
public class ErrorEntity extends BaseEntity {

    /**
     * Defaults to 0 when no nested code was set.
     */
    private int status;
    private String message;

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
}
