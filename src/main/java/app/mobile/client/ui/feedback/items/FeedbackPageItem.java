package app.mobile.client.ui.feedback.items;

import app.mobile.client.widget.items.TextItem;
import g.g.a.e_2;
import my.com.britera.R;

/**
 * The list's header: how much feedback there is.
 */
public final class FeedbackPageItem extends TextItem {
    public int count;

    /**
     * Bit 1 of mask replaces count with its default, 0.
     */
    public FeedbackPageItem(Integer count, int mask) {
        this.count = (mask & 1) != 0 ? 0 : count;
    }

    @Override
    public CharSequence getText(e_2 holder) {
        return holder.itemView.getContext().getString(R.string.feedback_count_d, count);
    }
}
