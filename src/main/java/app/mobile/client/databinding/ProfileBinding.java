/*
 * Holds frg_profile's views and the user shown, and setUser fills them at once. Besides the user
 * fields it shares with the other bindings, it writes the four count buttons from the user's
 * recognition summary.
 */
package app.mobile.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import my.com.britera.R;
import my.com.britera.model.RecognitionSummary;
import my.com.britera.model.User;
import my.com.britera.widget.LoadingView;

/** Binding of frg_profile. */
public class ProfileBinding extends BaseBinding {
    public final ImageView imgProfile;
    public final TextView name;
    public final TextView position;
    public final TextView company;
    public final TextView office;
    /**
     * executeBindings gives the Tab0 buttons the feedback counts and the Tab1 buttons the
     * recognition counts, with Page0 for received and Page1 for given.
     */
    public final Button btnTab0Page0;
    public final Button btnTab0Page1;
    public final Button btnTab1Page0;
    public final Button btnTab1Page1;
    public final TextView btnLogout;
    public final LoadingView loadingView;
    public User mUser;

    public ProfileBinding(View root) {
        super(root);
        imgProfile = root.findViewById(R.id.imgProfile);
        name = root.findViewById(R.id.name);
        position = root.findViewById(R.id.position);
        company = root.findViewById(R.id.company);
        office = root.findViewById(R.id.office);
        btnTab0Page0 = root.findViewById(R.id.btnTab0Page0);
        btnTab0Page1 = root.findViewById(R.id.btnTab0Page1);
        btnTab1Page0 = root.findViewById(R.id.btnTab1Page0);
        btnTab1Page1 = root.findViewById(R.id.btnTab1Page1);
        btnLogout = root.findViewById(R.id.btnLogout);
        loadingView = root.findViewById(R.id.loadingView);
    }

    /**
     * Binds right away, so the views show this user before the call returns.
     */
    public void setUser(User user) {
        mUser = user;
        executeBindings();
    }

    /**
     * Each shortcut button shows its count from the user's summary and what it counts.
     */
    @Override
    protected void executeBindings() {
        bindUser(mUser, name, position, company, office, imgProfile);
        // With no user or no summary the buttons keep the text they had, while bindUser skips the
        // shared views only when the user is null.
        RecognitionSummary summary = mUser != null ? mUser.getRecognitionSummary() : null;
        if (summary != null) {
            // The count comes before the label, e.g. 12 feedback received and a feedback_received
            // text of "Feedback received" show "12 Feedback received".
            btnTab0Page0.setText(summary.getFeedbackReceived() + " " + getRoot().getContext().getString(R.string.feedback_received));
            btnTab0Page1.setText(summary.getFeedbackGiven() + " " + getRoot().getContext().getString(R.string.feedback_given));
            btnTab1Page0.setText(summary.getRecognitionReceived() + " " + getRoot().getContext().getString(R.string.recognition_received));
            btnTab1Page1.setText(summary.getRecognitionGiven() + " " + getRoot().getContext().getString(R.string.recognition_given));
        }
    }
}
