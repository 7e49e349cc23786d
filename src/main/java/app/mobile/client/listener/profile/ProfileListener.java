package app.mobile.client.listener.profile;

import app.mobile.client.listener.LoadingCallback;
import my.com.britera.model.User;

public interface ProfileListener extends LoadingCallback {
    void onUserLoaded(User user);

    /**
     * The server's user after a new photo was uploaded.
     */
    void onUserUpdated(User user);

    void onLogoutSuccess();
}
