package app.mobile.client.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for more when the last item scrolls into view. It disables itself until finishLoading, so
 * one page is asked for at a time, and stops once hasMore is false.
 */
public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {
    public boolean enabled = true;
    public boolean hasMore = true;
    private final LinearLayoutManager layoutManager;

    protected LoadMoreListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * itemCount is the number of items the list holds now.
     */
    public abstract void onLoadMore(int itemCount);

    public void finishLoading() {
        enabled = true;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int itemCount = layoutManager.getItemCount();
        if (enabled && hasMore && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            enabled = false;
            onLoadMore(itemCount);
        }
    }
}
