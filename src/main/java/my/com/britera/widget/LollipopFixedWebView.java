/*
 * A WebView that, on Android 5.0 and 5.1 only, is constructed on a context derived from the given
 * one with a fresh Configuration. Other API levels pass the context through unchanged.
 */
package my.com.britera.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LollipopFixedWebView extends WebView {

    public static final Companion companion = new Companion(null);

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    // On API 21 and 22 the WebView is built on a context with a fresh configuration
    private static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            // createConfigurationContext returns a new context and leaves the caller's context
            // untouched.
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }
    }

}
