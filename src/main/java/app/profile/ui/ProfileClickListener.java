/*
 * Handles taps on the profile screen by index, so one class serves the five views ProfileFragment
 * wires up. target holds that fragment and is cast back to ProfileFragment on each tap.
 */
package app.profile.ui;

import android.content.Context;
import android.view.View;

import app.mobile.client.ViewUtils;

import my.com.britera.model.User;

// index 0 opens the profile image, 1 to 4 switch HomeAct to a tab and page
public final class ProfileClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;

    @Override
    public final void onClick(View v) {
        // Indexes 1 to 4 map to the (tab, page) pairs (0,0), (0,1), (1,0) and (1,1) passed to
        // selectHomeTab; index 3, for example, selects tab 1, page 0. Any other nonzero index
        // throws a NullPointerException, as throw null does.
        int i = this.index;
        if (i != 0) {
            switch (i) {
                case 1:
                    ProfileFragment.selectHomeTab((ProfileFragment) this.target, 0, 0);
                    return;
                case 2:
                    ProfileFragment.selectHomeTab((ProfileFragment) this.target, 0, 1);
                    return;
                case 3:
                    ProfileFragment.selectHomeTab((ProfileFragment) this.target, 1, 0);
                    return;
                case 4:
                    ProfileFragment.selectHomeTab((ProfileFragment) this.target, 1, 1);
                    return;
                default:
                    throw null;
            }
        }

        Context context = v.getContext();
        // Index 0 passes the bound user's profile image URL, or null when no user is bound yet.
        User user = ProfileFragment.getBinding((ProfileFragment) this.target).mUser;
        ViewUtils.openProfileImage(context, user != null ? user.getProfileImageUrl() : null);
    }

    public ProfileClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
