/*
 * Looks up act_login's views once from the inflated root and binds no data, so each field keeps
 * the view it found for the binding's life.
 */
package app.mobile.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import my.com.britera.R;
import my.com.britera.widget.LoadingView;

/** Binding of act_login. */
public class ActLoginBinding extends BaseBinding {
    public final FrameLayout parentView;
    public final ImageView logo;
    public final TextView tvTnC;
    public final Button loginButton;
    public final ViewConfirmBinding confirmContainer;
    public final LoadingView loginLoadingView;

    public ActLoginBinding(View root) {
        super(root);
        parentView = root.findViewById(R.id.parentView);
        logo = root.findViewById(R.id.logo);
        tvTnC = root.findViewById(R.id.tvTnC);
        loginButton = root.findViewById(R.id.loginButton);
        // The included layout gets its own binding built from the confirmContainer view, so its
        // web view and buttons are searched only inside that container.
        confirmContainer = new ViewConfirmBinding(root.findViewById(R.id.confirmContainer));
        loginLoadingView = root.findViewById(R.id.loginLoadingView);
    }
}
