/*
 * Shows one user passed in as a serialized string extra, refreshes that user through a background
 * load, and lets the caller either confirm or toggle a selection. Clicks reach
 * ActionClickListener, which reads mViewModel and mUser from here. Results of the background work
 * come back through callback, which toggles the loading overlay, shows errors and replaces mUser.
 * The checked flag drives the select button's look and survives recreation through the saved state
 * bundle.
 */
package my.com.britera.ui.user;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.mobile.client.ViewUtils;
import app.mobile.client.ui.BaseActivity;
import app.mobile.client.callback.adapter.LoadingCallbackAdapter;
import app.mobile.client.databinding.ActUserDetailBinding;
import app.coroutines.CoroutinesKt;
import app.coroutines.SessionManager;
import app.mobile.client.viewmodel.user.LoadUserDetailCoroutine;
import app.mobile.client.viewmodel.user.UserDetailViewModel;

import my.com.britera.R;
import my.com.britera.model.ErrorModel;
import my.com.britera.model.User;

public final class UserDetailAct extends BaseActivity implements Checkable {

    public ActUserDetailBinding mBinding;
    public UserDetailViewModel mViewModel;
    public User mUser;

    public boolean checked;

    /**
     * Registered as the view model's loading callback in onCreate. Every handler touches mBinding,
     * which is bound before the registration.
     */
    public final LoadingCallbackAdapter callback = new LoadingCallbackAdapter() {

        @Override
        public void onLoadingStart() {
            ViewUtils.show(mBinding.loadingView);
        }

        @Override
        public void onLoadingEnd() {
            ViewUtils.hide(mBinding.loadingView);
        }

        @Override
        public void onError(ErrorModel error) {
            ViewUtils.showError(mBinding.getRoot(), error);
        }

        // Rebinding after replacing mUser keeps the layout and later clicks working on the same,
        // freshest user.
        @Override
        public void onUserLoaded(User user) {
            mUser = user;
            mBinding.setUser(mUser);
        }

        @Override
        public void onSeekFeedbackSuccess() {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserDetailAct.this)
                    .setMessage(UserDetailAct.this.getString(R.string.success_seek_fb))
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        dialog.dismiss();
                        // After a confirmed feedback request the screen closes with RESULT_OK and
                        // no data intent.
                        UserDetailAct.this.setResult(Activity.RESULT_OK);
                        UserDetailAct.this.finish();
                    });
            dialogBuilder.show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_user_detail);
        setupToolbar(mBinding.toolbar);
        mViewModel = ViewModelProviders.of(this).get(UserDetailViewModel.class);
        // This must come before launchIo below, which reads the callback back from the view model.
        mViewModel.loadingCallback = callback;
        mUser = User.Companion.deserialize(getIntent().getStringExtra("user_args"));
        boolean seekFeedback = getIntent().getBooleanExtra("seek_feedback_args", false);
        // Confirm shows only when feedback is sought and the user is not yet selected. The select
        // container shows only when neither holds. With seekFeedback true and an unselected user,
        // confirm is visible and the container is gone; with both false it is the reverse; an
        // already selected user hides both.
        mBinding.btnConfirm.setVisibility(seekFeedback
                && !SessionManager.isSelected(this, mUser.getId()) ? View.VISIBLE : View.GONE);
        mBinding.selectContainer.setVisibility(
                seekFeedback || SessionManager.isSelected(this, mUser.getId()) ? View.GONE
                        : View.VISIBLE);
        mBinding.btnConfirm.setOnClickListener(new ActionClickListener(0, this));
        mBinding.setUser(mUser);
        int userId = mUser.getId();
        String token = SessionManager.getToken(this);
        // The initial bind shows the passed-in copy at once, and onUserLoaded swaps in the loaded
        // one.
        CoroutinesKt.launchIo(mViewModel.loadingCallback,
                new LoadUserDetailCoroutine(mViewModel, token, userId, null));
        mBinding.profileImage.setOnClickListener(new ActionClickListener(1, this));
        mBinding.btnSelect.setOnClickListener(new ActionClickListener(2, this));
        // The intent value is applied on first creation; after a recreation the saved flag is.
        if (savedInstanceState == null) {
            // This runs last because setChecked styles btnSelect, so mBinding must already be set.
            setChecked(getIntent().getBooleanExtra("is_user_selected_args", false));
        } else {
            setChecked(savedInstanceState.getBoolean("checked"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("checked", checked);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.close_action) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public void setChecked(boolean isChecked) {
        // The selected state uses a dark fill with white text, the unselected state swaps those
        // colours, and the label follows the same flag.
        checked = isChecked;
        if (isChecked) {
            mBinding.btnSelect.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            mBinding.btnSelect.setTextColor(Color.WHITE);
        } else {
            mBinding.btnSelect.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            mBinding.btnSelect.setBackgroundColor(Color.WHITE);
        }
        mBinding.btnSelect.setText(getString(isChecked ? R.string.selected : R.string.select_this_user));
    }
}
