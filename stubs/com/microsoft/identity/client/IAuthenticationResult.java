/*
 * Stand-in for the sign-in service's client library: what a sign-in gives.
 */
package com.microsoft.identity.client;

public interface IAuthenticationResult {
    String getAccessToken();

    IAccount getAccount();
}
