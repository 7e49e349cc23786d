/*
 * Launches the splash screen under different remote-config values and checks where it leads.
 * launch() sets the values as remoteconfig.* system properties, which AppCase clears after each
 * test. It starts SplashAct with a push extra and a deep link, and waits three seconds. Newer
 * remote versions show a forced or optional update dialog. Otherwise the splash goes on to login
 * or home, depending on the session.
 */
package my.com.britera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;

import java.time.Duration;

import host.AppCase;
import my.com.britera.ui.home.HomeAct;
import my.com.britera.ui.login.LoginAct;

public class SplashActTest extends AppCase {
    /**
     * A null remoteVersion leaves every remote setting unset. The other three settings are only
     * written when a version is given.
     */
    private SplashAct launch(String remoteVersion, boolean force) {
        if (remoteVersion != null) {
            System.setProperty("remoteconfig.app_version", remoteVersion);
            System.setProperty("remoteconfig.force_update_enabled", String.valueOf(force));
            System.setProperty("remoteconfig.force_update_message", "Must update");
            System.setProperty("remoteconfig.update_message", "May update");
        }
        SplashAct splash = open(SplashAct.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("push", "7").setData(Uri.parse("britera://feedback/7")), -1);
        settle(Duration.ofSeconds(3));
        return splash;
    }

    /**
     * Clicks the given button of the showing update dialog and lets its action run.
     */
    private void press(int button) {
        ((AlertDialog) dialog()).getButton(button).performClick();
        settle(Duration.ofMillis(100));
    }

    @Test
    public void withoutNewerVersionOpensLoginWithoutSessionAndHomeWithOne() {
        // 1.0.9 is below the app's version, so no dialog is shown, and without a session the
        // splash opens login.
        launch("1.0.9", false);
        assertNull(dialog());
        assertTrue(top() instanceof LoginAct);

        // With a session, home opens and receives the launch's push extra and deep-link data
        // unchanged.
        signIn(1);
        launch(null, false);
        assertTrue(top() instanceof HomeAct);
        assertEquals("7", top().getIntent().getStringExtra("push"));
        assertEquals("britera://feedback/7", top().getIntent().getDataString());
    }

    @Test
    public void forceUpdateOpensStoreOrFinishes() {
        // 1.0.11 is newer and forced, so the forced-update message is shown. The positive button
        // opens the Play Store page and finishes the splash.
        SplashAct splash = launch("1.0.11", true);
        assertEquals("Must update", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=my.com.britera", store.getDataString());
        assertTrue(splash.isFinishing());

        // Declining a forced update finishes the splash without starting anything.
        splash = launch("2.0.0", true);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void optionalUpdateOpensStoreOrGoesOn() {
        // A newer version that is not forced shows the optional message, and accepting it opens
        // the store with ACTION_VIEW.
        SplashAct splash = launch("1.1.0", false);
        assertEquals("May update", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, shadowOf(splash).getNextStartedActivity().getAction());

        // Declining an optional update continues startup, which goes to login because no one is
        // signed in.
        splash = launch("1.1.0", false);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(top() instanceof SplashAct);
        assertTrue(top() instanceof LoginAct);
    }
}
