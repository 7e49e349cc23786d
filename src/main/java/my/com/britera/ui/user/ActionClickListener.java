/*
 * Dispatches clicks on the user detail screen using an integer action code fixed at construction,
 * and casts the stored owner to UserDetailAct on every click. Code 0 starts the select-user call,
 * 1 opens the profile image, and 2 flips the selection and returns it to the caller.
 */
package my.com.britera.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.mobile.client.ViewUtils;
import app.mobile.client.listener.LoadingCallback;
import app.coroutines.CoroutinesKt;
import app.coroutines.SessionManager;
import app.mobile.client.viewmodel.user.SelectUserCoroutine;
import app.mobile.client.viewmodel.user.UserDetailViewModel;

import my.com.britera.model.User;

public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final Object owner;

    public ActionClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        UserDetailAct owner;
        switch (action) {
            case 0: {
                owner = (UserDetailAct) this.owner;
                UserDetailViewModel mViewModel = owner.mViewModel;
                Context context = view.getContext();
                User user = owner.mUser;
                String token = SessionManager.getToken(context);
                // The loading view is shown before the call is launched. A null callback skips
                // only this step, and the same value is still handed to launchIo.
                LoadingCallback loadingCallback = mViewModel.loadingCallback;
                if (loadingCallback != null) {
                    loadingCallback.onLoadingStart();
                }
                CoroutinesKt.launchIo(mViewModel.loadingCallback,
                        new SelectUserCoroutine(mViewModel, token, user, null));
                break;
            }
            case 1: {
                owner = (UserDetailAct) this.owner;
                Context context = view.getContext();
                ViewUtils.openProfileImage(context, owner.mUser.getProfileImageUrl());
                break;
            }
            case 2: {
                owner = (UserDetailAct) this.owner;
                owner.toggle();
                Intent intent = new Intent();
                // The extra carries the state after toggle, so a user who started unchecked comes
                // back with is_user_selected_args true.
                intent.putExtra("user_id_args", owner.mUser.getId());
                intent.putExtra("is_user_selected_args", owner.isChecked());
                owner.setResult(Activity.RESULT_OK, intent);
                owner.finish();
                break;
            }
            default:
                // Any other code raises a NullPointerException, since throwing null does so.
                throw null;
        }
    }
}
