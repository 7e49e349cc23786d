package app.mobile.client.listener;

import my.com.britera.model.ErrorModel;

/**
 * How background work reports to a screen; launchIo calls it on the main thread.
 */
public interface LoadingCallback {
    void onLoadingStart();

    void onLoadingEnd();

    /**
     * The error may be null when the server gave no error body.
     */
    void onError(ErrorModel error);
}
