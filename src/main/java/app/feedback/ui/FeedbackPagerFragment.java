/*
 * Hosts two FeedbackListFragment pages in a tabbed view pager. onViewCreated links the tab layout
 * to the pager, builds one list for each value of the is_feedback_given argument along with its
 * tab title, and hands both lists to a FeedbackPagerAdapter on the child fragment manager.
 */
package app.feedback.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.mobile.client.databinding.FeedbackPagerBinding;
import app.mobile.client.ui.BaseFragment;
import app.mobile.client.ui.FeedbackPagerAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import my.com.britera.R;

public final class FeedbackPagerFragment extends BaseFragment {
    public FeedbackPagerBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates frg_view_pager; the binding must exist before onViewCreated reads tabLayout and
        // viewPager.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.frg_view_pager, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onInitialize() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Linked before the adapter is set; the tab layout takes its tabs and titles from the
        // adapter once it is attached at the end.
        this.binding.tabLayout.setupWithViewPager(this.binding.viewPager);

        // The child manager ties both list pages to this fragment rather than to the activity.
        FragmentManager childFragmentManager = getChildFragmentManager();

        // Page order matters: position 0 shows feedback received (is_feedback_given false), and
        // position 1 shows feedback given. The titles below must stay in the same order.
        FeedbackListFragment[] fragments = new FeedbackListFragment[2];
        FeedbackListFragment receivedFragment = new FeedbackListFragment();
        Bundle receivedArgs = new Bundle();
        // Each page gets its own arguments bundle; FeedbackListFragment reads the flag in
        // onViewCreated and falls back to false.
        receivedArgs.putBoolean("is_feedback_given", false);
        receivedFragment.setArguments(receivedArgs);
        fragments[0] = receivedFragment;
        FeedbackListFragment givenFragment = new FeedbackListFragment();
        Bundle givenArgs = new Bundle();
        givenArgs.putBoolean("is_feedback_given", true);
        givenFragment.setArguments(givenArgs);
        fragments[1] = givenFragment;
        List<FeedbackListFragment> fragmentList = CollectionsKt.listOf(fragments);

        String[] titles = new String[2];

        titles[0] = getString(R.string.feedback_received);
        titles[1] = getString(R.string.feedback_given);

        // Both lists keep array order, so index 0 of fragmentList pairs with index 0 of titleList,
        // and likewise for index 1.
        List<String> titleList = CollectionsKt.listOf(titles);
        // Only the page in view is resumed. The fragment and title lists must be the same length.
        FeedbackPagerAdapter feedbackPagerAdapter = new FeedbackPagerAdapter(childFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList, titleList);

        // A fresh pair of fragments and a new adapter are built each time the view is created.
        this.binding.viewPager.setAdapter(feedbackPagerAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
