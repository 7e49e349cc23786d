package app.mobile.client.ui.span;

import android.content.Context;
import android.text.style.URLSpan;

import my.com.britera.R;

/**
 * Opens the privacy page when tapped.
 */
public final class PrivacySpan extends URLSpan {
    public PrivacySpan(Context context) {
        super(context.getString(R.string.privacy_link));
    }
}
