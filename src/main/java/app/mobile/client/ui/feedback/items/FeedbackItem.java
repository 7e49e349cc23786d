/*
 * Fills one item_feedback row from a Feedback: a name line, the readable date, the appreciative
 * and constructive texts, and a row of small photos. bind picks the name line and hands every
 * value to the static bindRow. RecognitionItem also calls bindRow, so both kinds of row share one
 * layout and one fill routine.
 */
package app.mobile.client.ui.feedback.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.mobile.client.ViewUtils;
import g.g.a.e_2;
import g.g.a.j.a;
import my.com.britera.R;
import my.com.britera.model.Feedback;
import my.com.britera.model.User;

/**
 * One feedback: who (the sender, or the recipients of a given one), when, the two texts and the
 * recipients' photos.
 */
public class FeedbackItem extends a<e_2> {
    public final Feedback feedback;
    public final boolean isGiven;

    /**
     * isGiven switches the name line from the sender to the recipients; FeedbackHeaderItem always
     * passes false.
     */
    public FeedbackItem(Feedback feedback, boolean isGiven) {
        this.feedback = feedback;
        this.isGiven = isGiven;
    }

    @Override
    public int getLayout() {
        return R.layout.item_feedback;
    }

    @Override
    public void bind(e_2 holder, int position) {
        Context context = holder.itemView.getContext();
        // Starts from the feedback's own username; it is only replaced for given feedback that has
        // a recipient list.
        String who = feedback.getUsername(context);
        // Recipient names are joined with ", ", e.g. recipients named A and B give "A, B". An
        // empty but non-null list gives an empty name line.
        if (isGiven && feedback.getToUserList() != null) {
            StringBuilder names = new StringBuilder();
            for (User user : feedback.getToUserList()) {
                names.append(names.length() > 0 ? ", " : "").append(user.getName());
            }
            who = names.toString();
        }
        bindRow(holder.itemView, who, feedback.getReadableDate(), feedback.getAppreciativeFB(),
                feedback.getConstructiveFB(), feedback.getUserImageList());
    }

    /**
     * Fills an item_feedback row.
     */
    public static void bindRow(View row, String who, CharSequence date, String text1, String text2, List<String> images) {
        ((TextView) row.findViewById(R.id.tvName)).setText(who);
        ((TextView) row.findViewById(R.id.tvDate)).setText(date);
        ((TextView) row.findViewById(R.id.tvText1)).setText(text1);
        ((TextView) row.findViewById(R.id.tvText2)).setText(text2);
        // Rows are reused, so the old photos are removed first; without this each bind would
        // append to the previous row's images.
        LinearLayout imageRow = row.findViewById(R.id.images);
        imageRow.removeAllViews();
        if (images != null) {
            // Each photo is a 24dp square in pixels, e.g. 48 px on a screen of density 2. A null
            // list leaves the photo row empty.
            int size = (int) ViewUtils.dpToPx(row.getContext(), 24F);
            for (String url : images) {
                ImageView image = new ImageView(row.getContext());
                imageRow.addView(image, new LinearLayout.LayoutParams(size, size));
                // Glide.with(image) ties each load to that view, so a recycled row's earlier
                // request is replaced.
                Glide.with(image).load(url).into(image);
            }
        }
    }
}
