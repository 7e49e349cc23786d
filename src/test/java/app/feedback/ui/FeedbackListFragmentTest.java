/*
 * Drives the feedback pager inside HomeAct, with page 0 for received and page 1 for given. page()
 * signs in, opens home, switches the ViewPager and returns the child list fragment for that page.
 * It stores the pager for the title checks. The tests read the list's adapter, header item and
 * load-more listener directly. They also cover an empty list, a reload through the app-wide
 * refreshTrigger, and an API error shown on screen.
 */
package app.feedback.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import app.coroutines.SessionManager;
import app.mobile.client.ui.feedback.items.FeedbackItem;
import app.mobile.client.widget.items.EmptyStateItem;
import g.g.a.c_2;
import host.AppCase;
import my.com.britera.MyApp;
import my.com.britera.R;
import my.com.britera.model.User;
import my.com.britera.network.ApiClient;
import my.com.britera.network.request.CreateFeedbackRequest;
import my.com.britera.network.request.UserRequest;
import my.com.britera.ui.home.HomeAct;

public class FeedbackListFragmentTest extends AppCase {
    /**
     * Set by page(), so tests read it only after calling page().
     */
    private FeedbackPagerFragment pager;

    /**
     * A child is chosen by its isFeedbackGiven flag rather than by index, because the ViewPager
     * may keep both pages' fragments. Page 1 matches a fragment whose flag is true.
     */
    private FeedbackListFragment page(int userId, int page) {
        signIn(userId);
        HomeAct home = open(HomeAct.class, new Intent(), -1);
        settle(Duration.ofSeconds(1));
        // container0 is the home container that holds the feedback pager.
        pager = (FeedbackPagerFragment) home.getSupportFragmentManager().findFragmentById(R.id.container0);
        pager.binding.viewPager.setCurrentItem(page);
        settle(Duration.ofSeconds(1));
        // Each child fragment is cast to FeedbackListFragment, so any other child here would fail
        // with a ClassCastException.
        for (androidx.fragment.app.Fragment fragment : pager.getChildFragmentManager().getFragments()) {
            if (((FeedbackListFragment) fragment).isFeedbackGiven == (page == 1)) {
                return (FeedbackListFragment) fragment;
            }
        }
        throw new AssertionError("no page " + page);
    }

    /**
     * Exposes the list's adapter so the tests can count and read items.
     */
    private static c_2<?> adapter(FeedbackListFragment list) {
        return list.mAdapter;
    }

    @Test
    public void twoPagesReceivedThenGiven() {
        FeedbackListFragment given = page(1, 1);
        assertEquals("Feedback received", pager.binding.viewPager.getAdapter().getPageTitle(0));
        assertEquals("Feedback given", pager.binding.viewPager.getAdapter().getPageTitle(1));
        // Three items are one header plus user 1's two given feedback. Item 1 is the first
        // feedback row.
        assertEquals(3, adapter(given).getItemCount());
        assertTrue(((FeedbackItem) adapter(given).getItem(1)).isGiven);
    }

    @Test
    public void receivedListLoadsPagesOfFifteenWithTheTotalInItsHeader() {
        FeedbackListFragment list = page(1, 0);
        // The first load gives the header plus one page of 15 rows, while the header reports a
        // total of 19.
        assertEquals(1 + 15, adapter(list).getItemCount());
        assertEquals(19, list.pageItem.count);
        assertTrue(screen().contains("19 feedback"));
        // Scrolling to the last loaded row triggers the next page, which adds 2 rows for 1 + 17.
        // After that, hasMore is false, so no further page is asked for.
        list.binding.recyclerView.scrollToPosition(15);
        settle(Duration.ofSeconds(1));
        assertEquals(1 + 17, adapter(list).getItemCount());
        assertFalse(list.loadMoreListener.hasMore);
    }

    @Test
    public void emptyListSaysSo() {
        // User 4 has no feedback, so the list holds the header and a single EmptyStateItem.
        FeedbackListFragment list = page(4, 0);
        assertEquals(2, adapter(list).getItemCount());
        assertTrue(adapter(list).getItem(1) instanceof EmptyStateItem);
        assertTrue(screen().contains("No record yet"));
    }

    @Test
    public void refreshTriggerReloadsTheReceivedList() {
        FeedbackListFragment list = page(1, 0);
        // User 2 posts feedback to user 1 through the API directly, so the open list learns of it
        // only when refreshTrigger is set.
        String bob = api.tokenFor(2);
        ApiClient.INSTANCE.createFeedback(bob, new CreateFeedbackRequest("New thanks", "", false, List.of(new UserRequest(1, null))));
        ((MyApp) list.requireActivity().getApplication()).refreshTrigger.setValue(true);
        // After reloading, the newest feedback sits at position 1, right under the header. The
        // fragment also sets the trigger back to false.
        settle(Duration.ofSeconds(1));
        assertEquals("New thanks", ((FeedbackItem) adapter(list).getItem(1)).feedback.getAppreciativeFeedback());
        assertFalse(((MyApp) list.requireActivity().getApplication()).refreshTrigger.getValue());
    }

    @Test
    public void apiErrorIsShown() {
        // Saving the session with a bad token makes the first list load fail, and the error
        // message must reach the screen.
        User user = signIn(1);
        user.setToken("expired");
        SessionManager.saveUser(context(), user);
        open(HomeAct.class, new Intent(), -1);
        settle(Duration.ofSeconds(1));
        assertTrue(screen().contains("Invalid token"));
    }
}
