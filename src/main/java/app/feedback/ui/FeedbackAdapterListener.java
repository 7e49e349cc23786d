/*
 * Given an item, starts CreateFeedbackAct through the fragment with that item's feedback in
 * view-only mode; any item that is not a FeedbackItem is ignored.
 */
package app.feedback.ui;

import android.view.View;

import app.mobile.client.ViewUtils;
import app.mobile.client.ui.feedback.items.FeedbackItem;
import g.g.a.e_2;
import g.g.a.g_2;
import g.g.a.j.a;

/**
 * Opens the tapped feedback.
 */
public final class FeedbackAdapterListener implements g_2 {
    private final FeedbackListFragment fragment;

    public FeedbackAdapterListener(FeedbackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(a<e_2> item, View view) {
        if (item instanceof FeedbackItem) {
            // The tapped view's context builds the intent, while the fragment starts it.
            fragment.startActivity(ViewUtils.createFeedbackIntent(view.getContext(), ((FeedbackItem) item).feedback, true));
        }
    }
}
