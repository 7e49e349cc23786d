/*
 * An overlay inflated from view_loading with a translucent background, raised 20 dp. Its own click
 * listener makes it clickable, so taps land on it rather than on views beneath.
 */
package my.com.britera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.mobile.client.ViewUtils;
import app.mobile.client.widget.LoadingViewClickListener;

import my.com.britera.R;

public final class LoadingView extends ConstraintLayout {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_loading, this, true);
        setBackgroundColor(ContextCompat.getColor(context, R.color.trans_black_color));
        // The 20 dp value is converted to pixels before being used as elevation.
        setElevation(ViewUtils.dpToPx(context, 20F));
        setOnClickListener(LoadingViewClickListener.INSTANCE);
    }
}
