package app.mobile.client.listener.feedback;

import java.util.List;

import app.mobile.client.listener.LoadingCallback;
import my.com.britera.model.Feedback;

public interface FeedbackListener extends LoadingCallback {
    void onFeedbackLoaded(List<Feedback> result, int page);

    void onTotalCount(int count);

    /**
     * The list shows its own load-more item instead of a loading view.
     */
    @Override
    default void onLoadingStart() {
    }
}
