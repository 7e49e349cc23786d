package app.mobile.client.ui.feedback.items;

import my.com.britera.model.Feedback;

/**
 * The feedback a screen is about, shown at its top; tapping it answers the feedback.
 */
public final class FeedbackHeaderItem extends FeedbackItem {
    public FeedbackHeaderItem(Feedback feedback) {
        super(feedback, false);
    }
}
