/*
 * Exercises HomeAct's three containers: feedback pager, recognition pager and profile. home()
 * signs in as user 1 and opens the activity, and assertShown checks which container is visible and
 * which pager page is current. The other tests cover profile binding and photo, the profile
 * shortcuts, logout with its confirm dialog and failure path, and picking and uploading a new
 * photo.
 */
package my.com.britera.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.microsoft.identity.client.ISingleAccountPublicClientApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.coroutines.PhotoPickerHelper;
import app.coroutines.SessionManager;
import app.feedback.ui.FeedbackPagerFragment;
import app.mobile.client.databinding.ProfileBinding;
import app.profile.ui.ProfileFragment;
import host.AppCase;
import my.com.britera.MyApp;
import my.com.britera.R;
import my.com.britera.ui.login.ConfirmPhotoAct;
import my.com.britera.ui.login.LoginAct;

public class HomeActTest extends AppCase {
    private HomeAct home() {
        signIn(1);
        HomeAct home = open(HomeAct.class, new Intent(), -1);
        settle(Duration.ofSeconds(1));
        return home;
    }

    private static ProfileFragment profile(HomeAct home) {
        return (ProfileFragment) home.getSupportFragmentManager().findFragmentById(R.id.container2);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Exactly one of the three containers may be shown. Container 0 reads the feedback fragment's
     * pager and any other reads recognitionPager, so container 2 must not be passed here.
     */
    private static void assertShown(HomeAct home, int container, int page) {
        for (int i = 0; i < 3; i++) {
            assertEquals(i == container, home.findViewById(new int[]{R.id.container0, R.id.container1, R.id.container2}[i]).isShown());
        }
        ViewPager pager = container == 0
                ? ((FeedbackPagerFragment) home.getSupportFragmentManager().findFragmentById(R.id.container0)).binding.viewPager
                : home.findViewById(R.id.recognitionPager);
        assertEquals(page, pager.getCurrentItem());
    }

    @Test
    public void selectTabShowsThatContainerAndPage() {
        HomeAct home = home();
        assertShown(home, 0, 0);
        home.selectTab(1, 1);
        assertShown(home, 1, 1);
        home.selectTab(0, 1);
        assertShown(home, 0, 1);
        home.selectTab(2, 0);
        // The profile container has no pager, so only its visibility is checked.
        assertTrue(home.findViewById(R.id.container2).isShown());
    }

    @Test
    public void profileIsLoadedAndBoundAndItsPhotoKept() throws Exception {
        signIn(1);
        // The photo is uploaded before home opens, so the loaded profile already has an image URL
        // to store in the session.
        my.com.britera.network.ApiClient.INSTANCE.uploadPhoto(photoFile().getPath(), SessionManager.getToken(context()));
        HomeAct home = home();
        ProfileBinding profile = profile(home).binding;
        assertEquals("Alice Tan", text(profile.name));
        assertEquals("Engineering Lead", text(profile.position));
        assertEquals("Contoso", text(profile.company));
        assertEquals("Kuala Lumpur", text(profile.office));
        // Each shortcut shows its count with its label, for example 17 feedback received.
        assertEquals("17 Feedback received", text(profile.btnTab0Page0));
        assertEquals("2 Feedback given", text(profile.btnTab0Page1));
        assertEquals("2 Recognition received", text(profile.btnTab1Page0));
        assertEquals("1 Recognition given", text(profile.btnTab1Page1));
        assertEquals(profile.mUser.getProfileImageUrl(), SessionManager.getUser(home).getProfileImageUrl());
        assertNotNull(SessionManager.getUser(home).getProfileImageUrl());
    }

    @Test
    public void shortcutsOpenThePreviewAndSwitchTabs() {
        HomeAct home = home();
        home.selectTab(2, 0);
        // Tapping the profile image opens a preview dialog.
        tap("imgProfile");
        assertNotNull(dialog());
        dialog().dismiss();
        String[] buttons = {"btnTab0Page0", "btnTab0Page1", "btnTab1Page0", "btnTab1Page1"};
        for (int i = 0; i < 4; i++) {
            home.selectTab(2, 0);
            tap(buttons[i]);
            // The shortcut index maps to the container i / 2 and the page i % 2, for example i = 3
            // gives recognitions given.
            assertShown(home, i / 2, i % 2);
        }
    }

    @Test
    public void logoutAsksThenEndsTheSession() {
        // Logging in through LoginAct gives a session and a MyApp single-account client, which
        // logout needs.
        open(LoginAct.class, new Intent(), -1);
        tap("loginButton");
        tap("agreeButton");
        HomeAct home = (HomeAct) top();
        home.selectTab(2, 0);
        tap("btnLogout");
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(Duration.ofMillis(100));
        assertNotNull(SessionManager.getUser(home));
        MyApp app = (MyApp) home.getApplication();
        ISingleAccountPublicClientApplication client = app.singleAccountApp;
        // With the account client removed, a confirmed logout fails: the loading view is hidden
        // again, a generic error is shown and the session stays.
        app.singleAccountApp = null;
        tap("btnLogout");
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(Duration.ofMillis(100));
        assertEquals(View.GONE, profile(home).binding.loadingView.getVisibility());
        assertTrue(screen().contains("Unexpected error occurred."));
        assertNotNull(SessionManager.getUser(home));
        // Once the client is restored, a confirmed logout clears the session, shows a toast and
        // returns to login.
        app.singleAccountApp = client;
        tap("btnLogout");
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(Duration.ofMillis(300));
        assertNull(SessionManager.getUser(home));
        assertEquals("You have logged out.", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof LoginAct);
    }

    @Test
    public void photoPickedFromTheProfileIsUploadedAndTheProfileReloaded() throws Exception {
        HomeAct home = home();
        ProfileFragment profile = profile(home);
        // 251 is passed as the request code of the profile's permission request. A denial shows a
        // toast, and a grant opens a dialog.
        profile.onRequestPermissionsResult(251, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied.", ShadowToast.getTextOfLatestToast());
        profile.onRequestPermissionsResult(251, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(dialog());
        dialog().dismiss();

        // Delivering a picked file as if from the picker opens ConfirmPhotoAct. Confirming the
        // upload returns to home with the profile reloaded.
        profile.onActivityResult(PhotoPickerHelper.PICK_IMAGE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photoFile())));
        settle(Duration.ofMillis(300));
        assertTrue(top() instanceof ConfirmPhotoAct);
        tap("uploadButton");
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(Duration.ofSeconds(1));
        assertTrue(top() instanceof HomeAct);
        assertNotNull(profile.binding.mUser.getProfileImageUrl());
    }
}
