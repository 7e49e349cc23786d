/*
 * Shows the signed-in user's profile and its actions. onViewCreated attaches profileCallback to a
 * ProfileViewModel, underlines the logout label, and wires the image and four navigation buttons
 * to ProfileClickListener. onResume reloads the profile; the callback binds the result and saves
 * its photo through SessionManager. Logout asks for confirmation, then signs out through MyApp's
 * single-account client, with ProfileSignOutCallback reporting back. A picked photo goes through
 * ConfirmPhotoAct under request code 125 and the profile reloads on return, while permission
 * request 251 gates the photo picker dialog.
 */
package app.profile.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.mobile.client.ViewUtils;
import app.mobile.client.databinding.ProfileBinding;
import app.mobile.client.listener.LoadingCallback;
import app.mobile.client.listener.profile.ProfileListener;
import app.mobile.client.ui.BaseFragment;
import app.coroutines.PhotoPickerHelper;
import app.coroutines.SessionManager;
import app.mobile.client.viewmodel.profile.ProfileSignOutCallback;
import app.mobile.client.viewmodel.profile.ProfileViewModel;

import com.microsoft.identity.client.ISingleAccountPublicClientApplication;

import my.com.britera.MyApp;
import my.com.britera.R;
import my.com.britera.model.ErrorModel;
import my.com.britera.model.User;
import my.com.britera.ui.home.HomeAct;
import my.com.britera.ui.login.ConfirmPhotoAct;
import my.com.britera.widget.LoadingView;

public final class ProfileFragment extends BaseFragment {
    /**
     * Obtained through ViewModelProvider in onViewCreated; onResume and onActivityResult call it,
     * and its callback field links results back to profileCallback.
     */
    public ProfileViewModel viewModel;

    public ProfileBinding binding;

    public final ProfileListener profileCallback = new ProfileListener() {
        @Override
        public void onUserLoaded(User user) {
            // Binds the loaded user, then copies only its photo into the user stored by
            // SessionManager and saves that; when no user is stored, saveUser is called with null.
            ProfileFragment.getBinding(ProfileFragment.this).setUser(user);
            Context context = ProfileFragment.this.getContext();
            if (context != null) {
                User savedUser = SessionManager.getUser(context);
                if (savedUser != null) {
                    savedUser.setPhoto(user.getPhoto());
                }
                SessionManager.saveUser(context, savedUser);
            }
        }

        @Override
        public void onUserUpdated(User user) {
        }

        @Override
        public void onLoadingStart() {
            // The logout handler calls this and onLoadingEnd around the sign-out request.
            LoadingView loadingView = ProfileFragment.getBinding(ProfileFragment.this).loadingView;
            ViewUtils.show(loadingView);
        }

        @Override
        public void onLoadingEnd() {
            LoadingView loadingView = ProfileFragment.getBinding(ProfileFragment.this).loadingView;
            ViewUtils.hide(loadingView);
        }

        @Override
        public void onError(ErrorModel error) {
            View root = ProfileFragment.getBinding(ProfileFragment.this).getRoot();
            ViewUtils.showError(root, error);
        }

        @Override
        public void onLogoutSuccess() {
            // With no context the fragment is detached, and neither the toast nor the login screen
            // opens.
            Context context = ProfileFragment.this.getContext();
            if (context != null) {
                ViewUtils.showToast(context, context.getString(R.string.logout_success));

                ViewUtils.openLogin(context);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.frg_profile, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onInitialize() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        this.viewModel.callback = this.profileCallback;

        String logout = getString(R.string.logout);

        SpannableStringBuilder ssb = new SpannableStringBuilder(logout);
        // The underline covers the whole logout label, from 0 to its length.
        ssb.setSpan(new UnderlineSpan(), 0, logout.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.binding.btnLogout.setText(ssb);

        this.binding.btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Context context = it.getContext();
                // Built from the tapped view's context; Cancel gets a null listener, so it only
                // closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.logout_confirmation);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Loading starts before sign-out, and ProfileSignOutCallback ends it. If
                        // singleAccountApp is null, no sign-out happens: loading ends here and the
                        // error is shown.
                        ProfileViewModel profileViewModel = ProfileFragment.this.viewModel;
                        LoadingCallback callback = profileViewModel.callback;
                        if (callback != null) {
                            callback.onLoadingStart();
                        }
                        MyApp app = profileViewModel.getApplication();
                        ProfileSignOutCallback signOutCallback = new ProfileSignOutCallback(profileViewModel);
                        ISingleAccountPublicClientApplication singleAccountApp = app.singleAccountApp;
                        if (singleAccountApp != null) {
                            singleAccountApp.signOut(signOutCallback);
                        } else if (callback != null) {
                            callback.onLoadingEnd();
                            callback.onError(null);
                        }
                    }
                });
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.create().show();
            }
        });
        // Index 0 opens the image; indexes 1 to 4 go to the btnTab/Page buttons in the order that
        // ProfileClickListener maps to (tab, page) pairs.
        this.binding.imgProfile.setOnClickListener(new ProfileClickListener(0, this));
        this.binding.btnTab0Page0.setOnClickListener(new ProfileClickListener(1, this));
        this.binding.btnTab0Page1.setOnClickListener(new ProfileClickListener(2, this));
        this.binding.btnTab1Page0.setOnClickListener(new ProfileClickListener(3, this));
        this.binding.btnTab1Page1.setOnClickListener(new ProfileClickListener(4, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view model outlives the view: it writes into the next view, set in onViewCreated.
        this.viewModel.callback = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, including the first, after onViewCreated has set the callback
        // that receives the result.
        this.viewModel.loadProfile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 125 is the result of ConfirmPhotoAct started below
        if (requestCode == 125) {
            // ConfirmPhotoAct's result code is not checked: any return under 125 reloads the
            // profile.
            this.viewModel.loadProfile();
            return;
        }

        Context context = getContext();
        if (context != null) {
            // Every other request code goes to PhotoPickerHelper, which returns an array of URIs;
            // only the first is sent on, and an empty array starts nothing.
            Uri[] uris = PhotoPickerHelper.getResult(context, requestCode, resultCode, data);

            if (uris.length != 0) {
                Uri uri = uris[0];

                Intent intent = new Intent(context, ConfirmPhotoAct.class);
                // The URI travels under the extra uri_args, and request code 125 sends the return
                // to the reload branch above.
                intent.putExtra("uri_args", uri);
                startActivityForResult(intent, 125);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code is handled; results for other codes are ignored.
        if (requestCode == 251) {
            Context context = getContext();
            if (context != null) {
                // an empty result counts as granted
                boolean allGranted;
                if (grantResults.length != 0) {
                    // The loop stops at the first PERMISSION_DENIED: for {GRANTED, DENIED} it ends
                    // at index 1 with allGranted false, and for {GRANTED, GRANTED} it runs past
                    // the end and sets true.
                    int i = 0;
                    while (true) {
                        if (i >= grantResults.length) {
                            allGranted = true;
                            break;
                        } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            allGranted = false;
                            break;
                        } else {
                            i++;
                        }
                    }
                } else {
                    allGranted = true;
                }
                if (allGranted) {
                    // createDialog may return null, in which case nothing is shown and no message
                    // is given.
                    Dialog dialog = PhotoPickerHelper.createDialog(new PhotoPickerHelper.PhotoPickerDialog(this));
                    if (dialog != null) {
                        dialog.show();
                    }
                } else {
                    ViewUtils.showToast(context, getString(R.string.permission_denied));
                }
            }
        }
    }

    /**
     * Static accessor used by profileCallback and by ProfileClickListener to reach the binding.
     */
    public static final ProfileBinding getBinding(ProfileFragment fragment) {
        return fragment.binding;
    }

    public static final void selectHomeTab(ProfileFragment fragment, int containerIndex, int index) {
        // requireActivity throws when the fragment is not attached; when the host is not a
        // HomeAct, nothing happens.
        FragmentActivity activity = fragment.requireActivity();
        if (activity instanceof HomeAct) {
            ((HomeAct) activity).selectTab(containerIndex, index);
        }
    }
}
