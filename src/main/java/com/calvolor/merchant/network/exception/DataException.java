/*
 * Unchecked error whose text lives in the public message field.
 */
package com.calvolor.merchant.network.exception;

public class DataException extends RuntimeException {

    public String message;

    public DataException(String errorMessage) {
        this.message = errorMessage;
    }
}
