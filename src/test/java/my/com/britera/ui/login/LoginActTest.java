package my.com.britera.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Set;

import app.coroutines.PhotoPickerHelper;
import app.coroutines.SessionManager;
import host.AppCase;
import my.com.britera.MyApp;
import my.com.britera.ui.home.HomeAct;

public class LoginActTest extends AppCase {
    @Test
    public void agreeSignsInAndOpensHomeWithTheUserSaved() {
        LoginAct login = open(LoginAct.class, new Intent(), -1);
        tap("loginButton");
        // The login tap alone must make the confirm container visible and load the privacy page
        // into its web view; the user is saved only after the agree tap.
        assertEquals("http://127.0.0.1:8080/privacy", shadowOf(login.binding.confirmContainer.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, login.binding.confirmContainer.parentView.getVisibility());
        tap("agreeButton");
        assertTrue(top() instanceof HomeAct);
        assertEquals("alice@contoso.com", SessionManager.getUser(context()).getEmail());
        assertNotNull(SessionManager.getToken(context()));
        assertEquals(View.GONE, login.binding.loginLoadingView.getVisibility());
    }

    @Test
    public void cancelClosesTheContainerAndErrorsAreShown() {
        LoginAct login = open(LoginAct.class, new Intent(), -1);
        tap("loginButton");
        tap("cancelButton");
        assertEquals(View.GONE, login.binding.confirmContainer.parentView.getVisibility());

        // The sign-in stub accepts any non-empty address. The test expects ApiStub's login to find
        // no user with this e-mail and answer 404 "User not found", which the screen must then
        // show, with no user saved.
        System.setProperty("signin.account", "nobody@contoso.com");
        try {
            tap("loginButton");
            tap("agreeButton");
        } finally {
            // Cleared in finally because the stub reads this property on every signIn, so a
            // leftover value would change later tests in the same JVM.
            System.clearProperty("signin.account");
        }
        assertTrue(screen().contains("User not found"));
        assertEquals(View.GONE, login.binding.loginLoadingView.getVisibility());
        assertEquals(null, SessionManager.getUser(context()));

        ((MyApp) login.getApplication()).singleAccountApp = null;
        tap("agreeButton");
        assertTrue(screen().contains("Unexpected error occurred."));
        assertEquals(View.GONE, login.binding.loginLoadingView.getVisibility());
    }

    @Test
    public void termsAndPrivacyOpenTheirPages() {
        LoginAct login = open(LoginAct.class, new Intent(), -1);
        Spanned text = (Spanned) login.binding.tvTnC.getText();
        // Clicks every ClickableSpan in the terms text, and each one must start an activity for
        // one of the two pages.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            span.onClick(login.binding.tvTnC);
        }
        // Each getNextStartedActivity call takes the next started intent in order, so two calls
        // read both, and comparing as sets ignores which span came first. Set.of throws
        // IllegalArgumentException on equal elements, so two spans opening the same URL would
        // error here rather than fail the assertion.
        assertEquals(Set.of("http://127.0.0.1:8080/privacy", "http://127.0.0.1:8080/terms"),
                Set.of(shadowOf(login).getNextStartedActivity().getDataString(), shadowOf(login).getNextStartedActivity().getDataString()));
    }

    @Test
    public void pickedPhotoGoesThroughConfirmPhotoToHome() {
        LoginAct login = open(LoginAct.class, new Intent(), -1);
        // Feeds permission results straight in for request code 1250: a denied grant must give the
        // toast, and a granted one must then show a dialog.
        login.onRequestPermissionsResult(1250, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied.", ShadowToast.getTextOfLatestToast());
        login.onRequestPermissionsResult(1250, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(dialog());

        Uri photo = Uri.parse("file:///tmp/photo.png");
        // Skips the real picker by handing LoginAct the result it would get, RESULT_OK with the
        // photo URI as the intent data; the URI must reach ConfirmPhotoAct unchanged as the
        // uri_args extra.
        login.onActivityResult(PhotoPickerHelper.PICK_IMAGE, Activity.RESULT_OK, new Intent().setData(photo));
        settle(Duration.ofMillis(100));
        assertTrue(top() instanceof ConfirmPhotoAct);
        assertEquals(photo, top().getIntent().getParcelableExtra("uri_args"));
        // Finishing ConfirmPhotoAct must leave HomeAct on top, so the photo path ends at home just
        // as the agree path does.
        top().finish();
        settle(Duration.ofMillis(100));
        assertTrue(top() instanceof HomeAct);
    }
}
