/*
 * Sign-in screen callbacks: loading and errors, plus the user who signed in.
 */
package app.mobile.client.listener.login;

import app.mobile.client.listener.LoadingCallback;
import my.com.britera.model.User;

public interface LoginListener extends LoadingCallback {
    void onLoginSuccess(User user);
}
