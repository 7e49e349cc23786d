/*
 * Stand-in for the sign-in service's client library (not served here). No identity server is reached:
 * the account that signs in is the system property signin.account (an e-mail address; empty means
 * the user cancels), alice@contoso.com when it is not set. The signed-in account is kept until
 * signOut. Callbacks come at once, on the caller's thread.
 */
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;

import com.microsoft.identity.client.exception.MsalException;

import java.util.UUID;

public class PublicClientApplication implements ISingleAccountPublicClientApplication {
    private static final String AUTHORITY = "https://login.example.invalid/common";
    private IAccount account;

    /**
     * Ignores context and configFileResourceId and hands a new, signed-out client to the listener
     * at once; the library builds the client from that config file resource.
     */
    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
            IPublicClientApplication.ISingleAccountApplicationCreatedListener listener) {
        listener.onCreated(new PublicClientApplication());
    }

    @Override
    public void getCurrentAccountAsync(CurrentAccountCallback callback) {
        callback.onAccountLoaded(account);
    }

    @Override
    public void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback) {
        if (account != null) {
            callback.onError(new MsalException("An account is already signed in."));
            return;
        }
        String username = System.getProperty("signin.account", "alice@contoso.com");
        if (username.isEmpty()) {
            callback.onCancel();
            return;
        }
        String id = UUID.nameUUIDFromBytes(username.getBytes()).toString();
        account = new IAccount() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getUsername() {
                return username;
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }
        };
        acquireTokenSilentAsync(scopes, AUTHORITY, callback);
    }

    @Override
    public void acquireTokenSilentAsync(String[] scopes, String authority, AuthenticationCallback callback) {
        if (account == null) {
            callback.onError(new MsalException("No account is signed in."));
            return;
        }
        IAccount signedIn = account;
        String token = UUID.randomUUID().toString();
        callback.onSuccess(new IAuthenticationResult() {
            @Override
            public String getAccessToken() {
                return token;
            }

            @Override
            public IAccount getAccount() {
                return signedIn;
            }
        });
    }

    @Override
    public void signOut(SignOutCallback callback) {
        if (account == null) {
            callback.onError(new MsalException("No account is signed in."));
            return;
        }
        account = null;
        callback.onSignOut();
    }
}
