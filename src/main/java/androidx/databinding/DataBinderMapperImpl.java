/*
 * Turns a layout id into the binding written for it: getDataBinder builds the binding class that
 * matches the inflated root, and that class then looks up its own views by id. Only the six
 * layouts in the switch get a binding, each from a single root view; the array form, the tag
 * lookup and the BR name lookup give no result.
 */
package androidx.databinding;

import android.view.View;

import app.mobile.client.databinding.ActConfirmPhotoBinding;
import app.mobile.client.databinding.ActLoginBinding;
import app.mobile.client.databinding.ActUserDetailBinding;
import app.mobile.client.databinding.FeedbackListBinding;
import app.mobile.client.databinding.FeedbackPagerBinding;
import app.mobile.client.databinding.ProfileBinding;
import my.com.britera.R;

/**
 * The class the data-binding generator writes for an app: DataBindingUtil asks it for the binding
 * of each layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.act_login:
                return new ActLoginBinding(view);
            case R.layout.act_confirm_photo:
                return new ActConfirmPhotoBinding(view);
            case R.layout.act_user_detail:
                return new ActUserDetailBinding(view);
            case R.layout.frg_recycler_view:
                return new FeedbackListBinding(view);
            case R.layout.frg_view_pager:
                return new FeedbackPagerBinding(view);
            case R.layout.frg_profile:
                return new ProfileBinding(view);
            default:
                // Any other layout id gets null, and no binding is made.
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several roots therefore never get a binding.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
