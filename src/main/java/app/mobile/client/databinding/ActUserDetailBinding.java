/*
 * Holds act_user_detail's views and the user they show; setting the user fills the views at once,
 * because executeBindings runs inside setUser.
 */
package app.mobile.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import my.com.britera.R;
import my.com.britera.model.User;
import my.com.britera.widget.LoadingView;

/** Binding of act_user_detail. */
public class ActUserDetailBinding extends BaseBinding {
    public final Toolbar toolbar;
    public final ImageView profileImage;
    public final TextView name;
    public final TextView position;
    public final TextView email;
    public final TextView company;
    public final TextView office;
    public final Button btnConfirm;
    public final FrameLayout selectContainer;
    public final Button btnSelect;
    public final LoadingView loadingView;
    /**
     * The last user set; executeBindings reads it again, so invalidateAll redraws from it.
     */
    public User mUser;

    public ActUserDetailBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        profileImage = root.findViewById(R.id.profileImage);
        name = root.findViewById(R.id.name);
        position = root.findViewById(R.id.position);
        email = root.findViewById(R.id.email);
        company = root.findViewById(R.id.company);
        office = root.findViewById(R.id.office);
        btnConfirm = root.findViewById(R.id.btnConfirm);
        selectContainer = root.findViewById(R.id.selectContainer);
        btnSelect = root.findViewById(R.id.btnSelect);
        loadingView = root.findViewById(R.id.loadingView);
    }

    public void setUser(User user) {
        mUser = user;
        executeBindings();
    }

    @Override
    protected void executeBindings() {
        bindUser(mUser, name, position, company, office, profileImage);
        email.setText(mUser != null ? mUser.getEmail() : null);
    }
}
