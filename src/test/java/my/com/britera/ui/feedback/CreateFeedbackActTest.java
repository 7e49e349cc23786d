/*
 * Walks from the received feedback list into a feedback's detail and then into a reply form that
 * sends. The test taps list rows by adapter position and fills the form by view id names. It then
 * confirms the result through the app state and the API.
 */
package my.com.britera.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.time.Duration;

import app.feedback.ui.FeedbackListFragment;
import app.feedback.ui.FeedbackPagerFragment;
import host.AppCase;
import my.com.britera.MyApp;
import my.com.britera.R;
import my.com.britera.model.Feedback;
import my.com.britera.network.ApiClient;
import my.com.britera.ui.home.HomeAct;

public class CreateFeedbackActTest extends AppCase {
    /**
     * Clicks the row at that adapter position in the top activity's recyclerView and waits for
     * what the click starts.
     */
    private void tapRow(int position) {
        RecyclerView list = top().findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle(Duration.ofMillis(300));
    }

    @Test
    public void tappedFeedbackOpensAndItsHeaderOpensTheFormThatSends() {
        signIn(1);
        HomeAct home = open(HomeAct.class, new Intent(), -1);
        settle(Duration.ofSeconds(1));
        // The first child fragment of the home pager is taken as the received list.
        FeedbackListFragment received = (FeedbackListFragment) ((FeedbackPagerFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.container0)).getChildFragmentManager().getFragments().get(0);
        // Position 1 is the first feedback after the header. Tapping it opens CreateFeedbackAct
        // showing feedback 17.
        received.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(Duration.ofMillis(300));
        CreateFeedbackAct shown = (CreateFeedbackAct) top();
        Feedback feedback = shown.feedbackResponse;
        assertEquals(17, feedback.getId());
        assertTrue(screen().contains("Clear demo, thank you (17)"));

        // Row 0 of the detail screen is its header, and tapping it opens a second, new form.
        tapRow(0);
        assertTrue(top() != shown && top() instanceof CreateFeedbackAct);
        ((TextView) find("etAppreciative")).setText("Thanks for the notes");
        tap("cbAnonymous");
        tap("btnSend");
        // Sending closes the new form, returns to the detail screen and sets refreshTrigger so
        // lists reload.
        assertEquals(shown, top());
        assertTrue(((MyApp) shown.getApplication()).refreshTrigger.getValue());

        // Reads the newest feedback back through the API with user 1's token to confirm what was
        // sent. It checks the text, that it went to the author of feedback 17, and the anonymous
        // flag.
        Feedback sent = ApiClient.INSTANCE.getFeedback(api.tokenFor(1), "1", true, 0, 15).get(0);
        assertEquals("Thanks for the notes", sent.getAppreciativeFeedback());
        assertEquals(feedback.getByUser(), sent.getToUserList().get(0));
        assertTrue(sent.isAnonymous());
    }
}
