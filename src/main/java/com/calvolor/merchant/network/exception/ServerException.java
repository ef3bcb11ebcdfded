/*
 * Unchecked server error whose text lives in the public message field.
 */
package com.calvolor.merchant.network.exception;

public class ServerException extends RuntimeException {

    public String message;

    public ServerException(String errMsg) {
        this.message = errMsg;
    }
}
