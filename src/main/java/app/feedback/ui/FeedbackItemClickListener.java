/*
 * Starts, for a result under request code 2031, the intent ViewUtils.createFeedbackIntent builds
 * from the held CreateFeedbackAct, its feedbackResponse and false, but only when the item passed
 * to a is a FeedbackHeaderItem; other items do nothing.
 */
package app.feedback.ui;

import android.view.View;

import g.g.a.g_2;

import my.com.britera.ui.feedback.CreateFeedbackAct;

import app.mobile.client.ViewUtils;

import app.mobile.client.ui.feedback.items.FeedbackHeaderItem;

public final class FeedbackItemClickListener implements g_2 {
    public final CreateFeedbackAct act;

    @Override
    public final void a(g.g.a.j.a<g.g.a.e_2> item, View view) {
        if (item instanceof FeedbackHeaderItem) {
            this.act.startActivityForResult(ViewUtils.createFeedbackIntent(this.act, this.act.feedbackResponse, false), 2031);
        }
    }

    public FeedbackItemClickListener(CreateFeedbackAct act) {
        this.act = act;
    }
}
