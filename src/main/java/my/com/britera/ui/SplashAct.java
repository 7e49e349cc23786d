/*
 * Splash screen that shows the logo and starts a remote config fetch. Three seconds after each
 * onStart, it compares the remote app version with the built-in one. Without a newer remote
 * version it goes on to login or the main screen, depending on the session token. With a newer one
 * it shows a dialog whose buttons UpdateDialogListener handles. onStop removes the pending check.
 */
package my.com.britera.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.mobile.client.ViewUtils;
import app.mobile.client.ui.BaseActivity;
import app.coroutines.SessionManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import my.com.britera.R;

public final class SplashAct extends BaseActivity {

    /**
     * Caches views by id so findViewById runs once per id; it is created lazily in onCreate.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_splash);
        RequestBuilder<Drawable> logoRequest = Glide.with(this).load(R.raw.misc_logo);
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View logoView = (View) this.viewCache.get(R.id.ivLogo);
        if (logoView == null) {
            logoView = this.findViewById(R.id.ivLogo);
            this.viewCache.put(R.id.ivLogo, logoView);
        }

        logoRequest.into((ImageView) logoView);

        try {
            // The fetch runs asynchronously, so the delayed task reads whatever values were active
            // when it runs; an exception here is only logged.
            FirebaseRemoteConfig.getInstance().fetchAndActivate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Waits three seconds so the fetch has time to finish; the check is posted again on every
        // onStart.
        this.handler.postDelayed(this.versionCheckTask, 3000L);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.handler.removeCallbacks(this.versionCheckTask);
    }

    /**
     * Created with the activity on the main thread, so the task runs there and can show a dialog.
     */
    public Handler handler = new Handler();
    public Runnable versionCheckTask = new VersionCheckTask();

    public final class VersionCheckTask implements Runnable {
        @Override
        public final void run() {
            String remoteVersion = FirebaseRemoteConfig.getInstance().getString("app_version");
            boolean forceUpdate = FirebaseRemoteConfig.getInstance().getBoolean("force_update_enabled");
            String forceUpdateMessage = FirebaseRemoteConfig.getInstance().getString("force_update_message");
            String updateMessage = FirebaseRemoteConfig.getInstance().getString("update_message");

            // fail safe: without a remote value, continue with the current version
            String latestVersion = StringsKt.isBlank(remoteVersion) ? "1.0.10" : remoteVersion;
            g.c.a.a latest = new g.c.a.a(latestVersion);
            g.c.a.a current = new g.c.a.a("1.0.10");
            int result = Intrinsics.compare(latest.e, current.e);
            // Orders by e first and falls back to k only on a tie; the dialog appears only when
            // the remote value ranks higher.
            if (result != 0 ? result > 0 : Intrinsics.compare(latest.k, current.k) > 0) {
                AlertDialog.Builder builder;
                UpdateDialogListener cancelListener;
                // A forced update uses codes 0 and 1 (open the store or finish); an optional
                // update uses codes 2 and 3 (open the store or continue).
                if (forceUpdate) {
                    builder = new AlertDialog.Builder(SplashAct.this);
                    builder.setMessage(forceUpdateMessage);
                    builder.setPositiveButton(getString(R.string.update_now), new UpdateDialogListener(0, this));
                    cancelListener = new UpdateDialogListener(1, this);
                } else {
                    builder = new AlertDialog.Builder(SplashAct.this);
                    builder.setMessage(updateMessage);
                    builder.setPositiveButton(getString(R.string.update_now), new UpdateDialogListener(2, this));
                    cancelListener = new UpdateDialogListener(3, this);
                }
                builder.setNegativeButton(android.R.string.cancel, cancelListener);
                // Not cancelable, so a back press or an outside tap cannot skip the choice.
                builder.setCancelable(false);
                builder.show();
            } else {
                openNextScreen(SplashAct.this);
            }
        }

        public final SplashAct getActivity() {
            return SplashAct.this;
        }
    }

    public static final void openNextScreen(SplashAct act) {
        String token = SessionManager.getToken(act);
        // A null or blank token means no session, so login opens; this branch does not finish the
        // splash.
        if (token == null || StringsKt.isBlank(token)) {
            ViewUtils.openLogin(act);
        } else {
            Intent intent = act.getIntent();
            Bundle bundle = intent != null ? intent.getExtras() : null;
            // Forwards the launch intent's extras and data to the main screen, then finishes the
            // splash.
            ViewUtils.openMain(act, null, bundle, intent != null ? intent.getData() : null, 1);
            act.finish();
        }
    }

    public static final void openPlayStore(SplashAct act) {
        // Opens the store listing for this package, then finishes the splash.
        ViewUtils.openUrl(act, "https://play.google.com/store/apps/details?id=" + "my.com.britera");
        act.finish();
    }
}
