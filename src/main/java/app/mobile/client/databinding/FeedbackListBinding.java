/*
 * Looks up the list and its swipe-to-refresh layout in frg_recycler_view once from the inflated
 * root; it binds no data, so anything they show is set on these fields directly.
 */
package app.mobile.client.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import my.com.britera.R;

/** Binding of frg_recycler_view. */
public class FeedbackListBinding extends BaseBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FeedbackListBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recyclerView);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    }
}
