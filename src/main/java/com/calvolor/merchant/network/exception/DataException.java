package com.calvolor.merchant.network.exception;

/**
 * The text is kept in the field message, so getMessage() returns null.
 */
public class DataException extends RuntimeException {

    public String message;

    public DataException(String errorMessage) {
        this.message = errorMessage;
    }
}
