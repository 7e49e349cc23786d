/*
 * Extends LoadingCallback with two more events: a loaded user and onSeekFeedbackSuccess.
 */
package app.mobile.client.callback.adapter;

import app.mobile.client.listener.LoadingCallback;
import my.com.britera.model.User;

public interface LoadingCallbackAdapter extends LoadingCallback {
    void onUserLoaded(User user);

    void onSeekFeedbackSuccess();
}
