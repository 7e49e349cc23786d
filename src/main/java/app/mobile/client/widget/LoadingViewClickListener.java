package app.mobile.client.widget;

import android.view.View;

/**
 * Does nothing: it only makes the loading overlay take the taps meant for the views below.
 */
public final class LoadingViewClickListener implements View.OnClickListener {
    public static final LoadingViewClickListener INSTANCE = new LoadingViewClickListener();

    private LoadingViewClickListener() {
    }

    @Override
    public void onClick(View v) {
    }
}
