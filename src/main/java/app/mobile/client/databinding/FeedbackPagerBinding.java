/*
 * Looks up the tab row and the pager of frg_view_pager once from the inflated root; it binds no
 * data.
 */
package app.mobile.client.databinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import my.com.britera.R;

/** Binding of frg_view_pager. */
public class FeedbackPagerBinding extends BaseBinding {
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public FeedbackPagerBinding(View root) {
        super(root);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
    }
}
