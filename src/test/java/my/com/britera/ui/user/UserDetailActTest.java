/*
 * Robolectric tests of UserDetailAct in its two modes, chosen by the seek_feedback_args extra:
 * seek mode shows btnConfirm and hides selectContainer, and select mode does the reverse. The
 * helper below starts the activity with a JSON user that carries only an id and a placeholder
 * name, so the names and e-mails asserted afterwards must come from what is loaded for that id.
 * Results are read from the activity's result code and intent and from SessionManager.
 */
package my.com.britera.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import app.coroutines.SessionManager;
import host.AppCase;
import my.com.britera.R;
import my.com.britera.model.User;

public class UserDetailActTest extends AppCase {
    /**
     * Builds the launch intent from a bare User (an id plus a name the screen must replace) and
     * the two flags, then settles for one second so the detail load can finish before any
     * assertion.
     */
    private UserDetailAct open(int userId, boolean seekFeedback, boolean selected) {
        User user = new User();
        user.setId(userId);
        user.setName("From the list");
        UserDetailAct act = open(UserDetailAct.class, new Intent().putExtra("user_args", user.toJson())
                .putExtra("seek_feedback_args", seekFeedback).putExtra("is_user_selected_args", selected), -1);
        settle(Duration.ofSeconds(1));
        return act;
    }

    @Test
    public void seekModeAsksTheUserOnceThenReturnsOk() {
        signIn(1);
        UserDetailAct act = open(2, true, false);
        assertEquals("Bob Lee", act.mBinding.name.getText().toString());
        assertEquals("bob@contoso.com", act.mBinding.email.getText().toString());
        assertEquals(View.VISIBLE, act.mBinding.btnConfirm.getVisibility());
        assertEquals(View.GONE, act.mBinding.selectContainer.getVisibility());
        tap("btnConfirm");
        // The confirm tap must show an alert whose message view holds this text, and pressing its
        // positive button is what returns RESULT_OK and finishes the activity.
        assertEquals("Your feedback request has been sent.", ((android.widget.TextView) dialog().findViewById(android.R.id.message)).getText());
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(Duration.ofMillis(100));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertTrue(act.isFinishing());
        // The seek request is recorded as asker 1 to asked ids; one confirm must give exactly [2],
        // so a duplicate request would show here as [2, 2].
        assertEquals(List.of(2), api.seekRequests.get(1));

        // Reopening the same user in seek mode must hide btnConfirm, since SessionManager now
        // reports user 2 as selected.
        act = open(2, true, false);
        assertEquals(View.GONE, act.mBinding.btnConfirm.getVisibility());
        assertTrue(SessionManager.isSelected(act, 2));
    }

    @Test
    public void selectModeTogglesAndReturnsTheChoice() {
        signIn(1);
        UserDetailAct act = open(3, false, false);
        assertEquals(View.GONE, act.mBinding.btnConfirm.getVisibility());
        assertEquals(View.VISIBLE, act.mBinding.selectContainer.getVisibility());
        assertEquals("Select this user", act.mBinding.btnSelect.getText().toString());
        tap("btnSelect");
        assertEquals("Selected", act.mBinding.btnSelect.getText().toString());
        Intent result = shadowOf(act).getResultIntent();
        // The result intent must carry the chosen id and the selected flag; 0 and false are only
        // the defaults used when an extra is missing.
        assertEquals(3, result.getIntExtra("user_id_args", 0));
        assertTrue(result.getBooleanExtra("is_user_selected_args", false));
        assertTrue(act.isFinishing());
    }

    @Test
    public void imagePreviewCloseMenuAndErrors() {
        signIn(1);
        // Id 99 is expected to have no record, so the load must show "User not found", while the
        // selected flag from the intent still applies.
        UserDetailAct act = open(99, false, true);
        assertTrue(screen().contains("User not found"));
        // recreate replaces the activity instance, so the new one is fetched with top(); isChecked
        // and the button text must survive the recreation.
        act.recreate();
        settle(Duration.ofMillis(100));
        act = (UserDetailAct) top();
        assertTrue(act.isChecked());
        assertEquals("Selected", act.mBinding.btnSelect.getText().toString());
        tap("profileImage");
        assertNotNull(dialog());
        shadowOf(act).clickMenuItem(R.id.close_action);
        assertTrue(act.isFinishing());
    }
}
