package app.mobile.client.ui.span;

import android.content.Context;
import android.text.style.URLSpan;

import my.com.britera.R;

/**
 * Opens the terms page when tapped.
 */
public final class TermsSpan extends URLSpan {
    public TermsSpan(Context context) {
        super(context.getString(R.string.terms_link));
    }
}
