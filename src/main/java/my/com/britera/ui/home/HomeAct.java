/*
 * Hosts three containers and shows one at a time through selectTab. Feedback goes in container 0
 * and the profile in container 2, both added as fragments on first creation. The recognition pager
 * in container 1 gets two RecognitionListFragment pages, received then given. The tab views only
 * switch containers. Other code can also call selectTab with a page to jump to a pager page.
 */
package my.com.britera.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.feedback.ui.FeedbackPagerFragment;
import app.mobile.client.ViewUtils;
import app.mobile.client.ui.BaseActivity;
import app.mobile.client.ui.FeedbackPagerAdapter;
import app.profile.ui.ProfileFragment;
import app.recognition.ui.RecognitionListFragment;
import kotlin.collections.CollectionsKt;
import my.com.britera.R;

/**
 * The main screen: container 0 the feedback pager, 1 the recognition pager, 2 the profile, one
 * shown at a time.
 */
public final class HomeAct extends BaseActivity {
    /**
     * Indexed by container number; selectTab relies on index 0 holding the FeedbackPagerFragment's
     * container.
     */
    private final View[] containers = new View[3];
    private ViewPager recognitionPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home);
        containers[0] = findViewById(R.id.container0);
        containers[1] = findViewById(R.id.container1);
        containers[2] = findViewById(R.id.container2);
        // Fragments are added only on first creation; after a recreation the fragment manager
        // restores them, and adding again would stack duplicates.
        if (savedInstanceState == null) {
            // commitNow attaches the fragments at once, so selectTab can find the
            // FeedbackPagerFragment right after onCreate.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container0, new FeedbackPagerFragment())
                    .add(R.id.container2, new ProfileFragment())
                    .commitNow();
        }
        recognitionPager = findViewById(R.id.recognitionPager);
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT. Page 0 is received (false) and page
        // 1 is given (true), in the same order as the titles.
        recognitionPager.setAdapter(new FeedbackPagerAdapter(getSupportFragmentManager(), 1,
                CollectionsKt.listOf(RecognitionListFragment.newInstance(false), RecognitionListFragment.newInstance(true)),
                CollectionsKt.listOf(getString(R.string.recognition_received), getString(R.string.recognition_given))));
        ((TabLayout) findViewById(R.id.recognitionTabs)).setupWithViewPager(recognitionPager);
        // The tab views pass -1, so switching containers keeps each pager on its current page.
        findViewById(R.id.tab0).setOnClickListener(v -> selectTab(0, -1));
        findViewById(R.id.tab1).setOnClickListener(v -> selectTab(1, -1));
        findViewById(R.id.tab2).setOnClickListener(v -> selectTab(2, -1));
    }

    /**
     * Shows that container and, where it is a pager, that page (a negative page keeps the current one).
     */
    public void selectTab(int container, int page) {
        for (int i = 0; i < containers.length; i++) {
            if (i == container) {
                ViewUtils.show(containers[i]);
            } else {
                ViewUtils.hide(containers[i]);
            }
        }
        ViewPager pager = null;
        if (container == 0) {
            // Container 0's pager is the viewPager inside FeedbackPagerFragment's binding; this
            // cast needs that fragment to be in container0.
            pager = ((FeedbackPagerFragment) getSupportFragmentManager().findFragmentById(R.id.container0)).binding.viewPager;
        } else if (container == 1) {
            pager = recognitionPager;
        }
        // Container 2 has no pager. There, and for a negative page, only visibility changes; e.g.
        // selectTab(1, 1) shows container 1 and opens the given recognitions.
        if (pager != null && page >= 0) {
            pager.setCurrentItem(page);
        }
    }
}
