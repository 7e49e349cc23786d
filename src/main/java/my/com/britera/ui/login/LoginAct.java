/*
 * Login screen that builds a consent line with tappable privacy and terms phrases. Tapping login
 * shows a consent panel in the page. Login progress is reported through a LoginListener wired into
 * LoginViewModel, and on success the user is saved to the session before the main screen opens.
 * The screen also takes part in photo picking. Once permission request 1250 is granted it opens
 * the picker dialog, and the first picked Uri is passed to ConfirmPhotoAct with request 1122. When
 * that activity returns, the main screen is opened.
 */
package my.com.britera.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import org.jetbrains.annotations.NotNull;

import app.mobile.client.ViewUtils;
import app.mobile.client.databinding.ActLoginBinding;
import app.mobile.client.listener.login.LoginListener;
import app.mobile.client.ui.BaseActivity;
import app.mobile.client.ui.span.PrivacySpan;
import app.mobile.client.ui.span.TermsSpan;
import app.coroutines.PhotoPickerHelper;
import app.coroutines.SessionManager;
import app.mobile.client.viewmodel.login.LoginViewModel;

import my.com.britera.R;
import my.com.britera.model.ErrorModel;
import my.com.britera.model.User;

public final class LoginAct extends BaseActivity {
    /**
     * Fixed at 0 by the static initializer below.
     */
    public static final int DEFAULT_STATE;
    public ActLoginBinding binding;
    public LoginViewModel viewModel;
    /**
     * Routes LoginViewModel events to this screen's loading view, error display and navigation.
     */
    public final LoginListener loginListener = new LoginListener() {
        @Override
        public void onLoginSuccess(@NotNull User user) {
            // The user is stored in the session first, and only then is the main screen opened.
            SessionManager.saveUser(LoginAct.this, user);
            // use the default values of the optional arguments
            ViewUtils.openMain(LoginAct.this, null, null, null, 7);
        }

        @Override
        public void onLoadingStart() {
            ViewUtils.show(binding.loginLoadingView);
        }

        @Override
        public void onLoadingEnd() {
            ViewUtils.hide(binding.loginLoadingView);
        }

        @Override
        public void onError(@NotNull ErrorModel error) {
            // Errors are shown against parentView of the login layout.
            ViewUtils.showError(binding.parentView, error);
        }
    };

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_login);

        final String termsString = "terms of use";
        final SpannableString spannableTerms = new SpannableString(termsString);
        // Both spans cover the whole phrase from 0 to its length. EXCLUSIVE_EXCLUSIVE keeps text
        // appended at either edge from taking on the bold style or the click.
        spannableTerms.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableTerms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableTerms.setSpan(new TermsSpan(this), 0, spannableTerms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        final String privacyString = "privacy policy";
        final SpannableString spannablePrivacy = new SpannableString(privacyString);
        spannablePrivacy.setSpan(new StyleSpan(Typeface.BOLD), 0, spannablePrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablePrivacy.setSpan(new PrivacySpan(this), 0, spannablePrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        final SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // The line is a fixed prefix, then the privacy phrase, " and ", then the terms phrase.
        // Only the two phrases are bold and tappable.
        stringBuilder.append("By logging in, you agree to Contoso ");
        stringBuilder.append(spannablePrivacy);
        stringBuilder.append(" and ");
        stringBuilder.append(spannableTerms);

        binding.tvTnC.setText(stringBuilder);
        // LinkMovementMethod lets taps on clickable spans in this TextView be delivered to them.
        binding.tvTnC.setMovementMethod(LinkMovementMethod.getInstance());
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Set before the first click so view model events reach this screen.
        viewModel.listener = loginListener;
        binding.loginButton.setOnClickListener(v -> {
            // Each tap reloads the privacy link in the panel's web view and assigns both button
            // listeners again. The buttons share one listener class, told apart by 0 for agree and
            // 1 for cancel.
            binding.confirmContainer.webView.loadUrl(getString(R.string.privacy_link));
            WebSettings webSettings = binding.confirmContainer.webView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            ViewUtils.show(binding.confirmContainer.parentView);
            binding.confirmContainer.agreeButton.setOnClickListener(new LoginActClickListener(0, this));
            binding.confirmContainer.cancelButton.setOnClickListener(new LoginActClickListener(1, this));
        });

        Glide.with(this).load(R.raw.misc_logo).into(binding.logo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request 1250 is handled here; other codes do nothing beyond the super call.
        switch (requestCode) {
            case 1250:
                // permG stays true unless some result is denied, so an empty grantResults array
                // also counts as granted.
                boolean permG = true;
                for (int r : grantResults) {
                    if (r == PackageManager.PERMISSION_DENIED) {
                        permG = false;
                        break;
                    }
                }

                if (permG) {
                    // buildDialog can return null, so the dialog is shown only when one is built.
                    Dialog dialog = PhotoPickerHelper.buildDialog(new PhotoPickerHelper.PhotoPickerDialog(this));
                    if (dialog != null) {
                        dialog.show();
                    }
                } else {
                    String msg = getString(R.string.permission_denied);
                    ViewUtils.showToast(this, msg);
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1122 marks a return from ConfirmPhotoAct. The main screen opens whatever the result code
        // is, and the early return keeps the picker helper from seeing this result.
        if (requestCode == 1122) {
            // use the default values of the optional arguments
            ViewUtils.openMain(this, null, null, null, 7);
            return;
        }


        // Every other request goes to the picker helper. An empty array leads to no action, and
        // otherwise only the first Uri is used.
        Uri[] uris = PhotoPickerHelper.onActivityResult(this, requestCode, resultCode, data);

        if (uris.length != 0) {
            Uri photoUri = uris[0];
            Intent intent = new Intent(this, ConfirmPhotoAct.class);
            intent.putExtra("uri_args", photoUri);
            // Started for result with 1122 so that its return is caught by the check above.
            startActivityForResult(intent, 1122);
        }

    }
}
