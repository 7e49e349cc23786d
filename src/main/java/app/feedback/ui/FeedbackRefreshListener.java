/*
 * On each swipe-to-refresh, asks the fragment to load feedback from INITIAL_PAGE, the same call
 * FeedbackLoadMoreListener makes with later page numbers.
 */
package app.feedback.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Loads the list again from its first page.
 */
public final class FeedbackRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final FeedbackListFragment fragment;

    public FeedbackRefreshListener(FeedbackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadFeedback(FeedbackListFragment.INITIAL_PAGE);
    }
}
