/*
 * Wraps the confirm layout's root, which ActLoginBinding passes from its confirmContainer, and
 * finds the web view and the agree and cancel buttons inside it; it binds no data.
 */
package app.mobile.client.databinding;

import android.view.View;
import android.widget.Button;

import my.com.britera.R;
import my.com.britera.widget.LollipopFixedWebView;

/** Binding of view_confirm, the layout act_login includes as confirmContainer. */
public class ViewConfirmBinding extends BaseBinding {
    public final View parentView;
    public final LollipopFixedWebView webView;
    public final Button agreeButton;
    public final Button cancelButton;

    public ViewConfirmBinding(View root) {
        super(root);
        // The root itself, not a lookup by id.
        parentView = root;
        webView = root.findViewById(R.id.webView);
        agreeButton = root.findViewById(R.id.agreeButton);
        cancelButton = root.findViewById(R.id.cancelButton);
    }
}
