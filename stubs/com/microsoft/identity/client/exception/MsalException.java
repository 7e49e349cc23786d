/*
 * Stand-in for the sign-in service's client library: a failed sign-in call.
 */
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {
    public MsalException(String message) {
        super(message);
    }
}
