/*
 * Stand-in for the sign-in service's client library: a signed-in account.
 */
package com.microsoft.identity.client;

public interface IAccount {
    String getId();

    String getUsername();

    String getAuthority();
}
