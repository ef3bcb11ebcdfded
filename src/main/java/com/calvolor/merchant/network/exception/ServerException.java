package com.calvolor.merchant.network.exception;

/**
 * The text is kept in the field message, so getMessage() returns null.
 */
public class ServerException extends RuntimeException {

    public String message;

    public ServerException(String errMsg) {
        this.message = errMsg;
    }
}
