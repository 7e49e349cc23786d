package app.feedback.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.mobile.client.widget.LoadMoreListener;

/**
 * Asks the list for its next page when the end scrolls into view.
 */
public final class FeedbackLoadMoreListener extends LoadMoreListener {
    private final FeedbackListFragment fragment;

    public FeedbackLoadMoreListener(FeedbackListFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    /**
     * The list holds the header and full pages of 15, so the next page follows from its size.
     */
    @Override
    public void onLoadMore(int itemCount) {
        fragment.loadFeedback((itemCount - 1) / 15);
    }
}
