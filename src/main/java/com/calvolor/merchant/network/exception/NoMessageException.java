/*
 * Unchecked exception with no message; handlers recognize it only by type.
 */
package com.calvolor.merchant.network.exception;

public class NoMessageException extends RuntimeException {
}
