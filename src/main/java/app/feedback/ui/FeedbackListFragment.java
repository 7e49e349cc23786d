/*
 * Shows one paged list of feedback, received or given as picked by the is_feedback_given argument.
 * onViewCreated builds an adapter with one section headed by pageItem, wires the scroll and
 * refresh listeners, and asks for page 0. loadFeedback launches a FeedbackPageTask on the view
 * model, and results come back through feedbackCallback into bodySection and loadMoreListener.
 * onResume launches a FeedbackRefreshTask on every resume. For the received list only,
 * MyApp.refreshTrigger is reset to FALSE on each load, and a TRUE value reloads page 0.
 */
package app.feedback.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.mobile.client.ViewUtils;
import app.mobile.client.databinding.FeedbackListBinding;
import app.mobile.client.listener.feedback.FeedbackListener;
import app.mobile.client.ui.BaseFragment;
import app.mobile.client.ui.feedback.items.FeedbackItem;
import app.mobile.client.ui.feedback.items.FeedbackPageItem;
import app.coroutines.CoroutinesKt;
import app.coroutines.SessionManager;
import app.mobile.client.viewmodel.feedback.FeedbackPageTask;
import app.mobile.client.viewmodel.feedback.FeedbackRefreshTask;
import app.mobile.client.viewmodel.feedback.FeedbackViewModel;
import app.mobile.client.widget.LoadMoreListener;
import app.mobile.client.widget.items.EmptyStateItem;
import app.mobile.client.widget.items.LoadMoreItem;
import app.mobile.client.widget.items.PlaceholderItem;

import g.g.a.i_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import my.com.britera.MyApp;
import my.com.britera.R;
import my.com.britera.model.ErrorModel;
import my.com.britera.model.Feedback;

public final class FeedbackListFragment extends BaseFragment {
    /**
     * A result tagged with this page runs the extra first-page steps in onFeedbackLoaded, and a
     * TRUE refreshTrigger reloads from it.
     */
    public static final int INITIAL_PAGE = 0;

    /**
     * Read from the arguments in onViewCreated, staying false when there are none. It is passed to
     * every FeedbackItem and FeedbackPageTask, and when true the refreshTrigger is neither reset
     * nor observed.
     */
    public boolean isFeedbackGiven;
    public FeedbackListBinding binding;
    public g.g.a.c_2<g.g.a.e_2> mAdapter;
    public i_2 bodySection;
    public PlaceholderItem placeholderSection;
    public LinearLayoutManager layoutManager;
    public FeedbackViewModel feedbackViewModel;
    public LoadMoreListener loadMoreListener;
    /**
     * Header of the body section; onTotalCount writes the total count into it.
     */
    public FeedbackPageItem pageItem = new FeedbackPageItem(null, 1);
    /**
     * Attached to the view model in onViewCreated. Its methods write to bodySection,
     * loadMoreListener and binding, all set in onViewCreated, so no load may be launched before
     * they exist.
     */
    public FeedbackListener feedbackCallback = new FeedbackListener() {
        @Override
        public void onFeedbackLoaded(List<Feedback> result, int page) {
            // Only the first page calls m on the section and may add an empty-state item; later
            // pages go straight to building rows and passing them to l.
            if (page == INITIAL_PAGE) {
                FeedbackListFragment.getBodySection(FeedbackListFragment.this).m();
                if (result.isEmpty()) {
                    FeedbackListFragment.getBodySection(FeedbackListFragment.this).k(new EmptyStateItem(FeedbackListFragment.this.getString(R.string.no_record_yet)));
                }
            }
            // The list is sized from result, or 10 when its size is unknown.
            ArrayList<FeedbackItem> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(result, 10));
            for (Feedback feedback : result) {
                list.add(new FeedbackItem(feedback, FeedbackListFragment.this.isFeedbackGiven));
            }
            FeedbackListFragment.getBodySection(FeedbackListFragment.this).l(list);
            // The 15 tested below must equal the page size loadFeedback requests. With 15 results
            // hasMore becomes true, with 14 it becomes false; a last page of exactly 15 costs one
            // more request, whose 0 results add no rows and set hasMore false.
            FeedbackListFragment.getLoadMoreListener(FeedbackListFragment.this).finishLoading();
            // a full page of 15 means more may follow
            FeedbackListFragment.getLoadMoreListener(FeedbackListFragment.this).hasMore = result.size() == 15;
        }

        @Override
        public void onError(ErrorModel error) {
            View root = FeedbackListFragment.getBinding(FeedbackListFragment.this).getRoot();
            ViewUtils.showError(root, error);
        }

        @Override
        public void onTotalCount(int count) {
            // The count is stored on the header item, then the item's a_4 observer, when set, has
            // d called with the item and 0; when a_4 is null only the stored count changes.
            FeedbackPageItem item = FeedbackListFragment.this.pageItem;
            item.count = count;
            g.g.a.d_2 observer = item.a_4;
            if (observer != null) {
                observer.d(item, 0);
            }
        }

        @Override
        public void onLoadingEnd() {
        }
    };

    /**
     * Static accessors that the anonymous callbacks use to reach this fragment's fields.
     */
    public static final i_2 getBodySection(FeedbackListFragment feedbackListFragment) {
        return feedbackListFragment.bodySection;
    }

    public static final LoadMoreListener getLoadMoreListener(FeedbackListFragment feedbackListFragment) {
        return feedbackListFragment.loadMoreListener;
    }

    public static final FeedbackListBinding getBinding(FeedbackListFragment feedbackListFragment) {
        return feedbackListFragment.binding;
    }

    /**
     * Needs feedbackViewModel, so it may only run from onViewCreated on. With no context no task
     * is launched, though the trigger may already have been reset.
     */
    public final void loadFeedback(int page) {
        Activity activity = getActivity();
        if (activity != null) {
            Application application = activity.getApplication();
            // Resetting the trigger to FALSE lets a later TRUE count as a new reload request; the
            // given list never touches it.
            if (application != null && application instanceof MyApp && !this.isFeedbackGiven) {
                ((MyApp) application).refreshTrigger.setValue(Boolean.FALSE);
            }
        }
        Context context = getContext();
        if (context != null) {
            FeedbackViewModel viewModel = this.feedbackViewModel;
            boolean feedbackGiven = this.isFeedbackGiven;
            String userId = SessionManager.getUserId(context);
            // Requests page size 15. launchIo is given the view model's callback, which
            // onViewCreated set to feedbackCallback.
            CoroutinesKt.launchIo(viewModel.callback, new FeedbackPageTask(viewModel, feedbackGiven, userId, page, 15, null));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.frg_recycler_view, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onInitialize() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // onViewCreated runs before the first resume, so feedbackViewModel is set; this refresh
        // task starts on every resume, including the first, besides the page load started in
        // onViewCreated.
        FeedbackViewModel feedbackViewModel = this.feedbackViewModel;
        Context context = getContext();
        String userId = SessionManager.getUserId(context);
        CoroutinesKt.launchIo(feedbackViewModel.callback, new FeedbackRefreshTask(feedbackViewModel, userId, null));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.isFeedbackGiven = arguments.getBoolean("is_feedback_given", false);
        }
        this.feedbackViewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);
        // Set before any task is launched, because the view model hands its results to this
        // callback.
        this.feedbackViewModel.callback = this.feedbackCallback;
        this.mAdapter = new g.g.a.c_2<>();

        // One section, headed by pageItem, holds every row; a LoadMoreItem is passed to k on it
        // before the first page arrives.
        i_2 section = new i_2(this.pageItem, new ArrayList<>());
        this.bodySection = section;
        section.k(new LoadMoreItem());

        this.mAdapter.n(this.bodySection);

        this.placeholderSection = new PlaceholderItem();
        this.layoutManager = new LinearLayoutManager(getContext());
        this.binding.recyclerView.setLayoutManager(this.layoutManager);
        FeedbackLoadMoreListener loadMoreListener = new FeedbackLoadMoreListener(this, this.layoutManager);
        this.loadMoreListener = loadMoreListener;
        loadMoreListener.enabled = false;
        this.binding.recyclerView.addOnScrollListener(loadMoreListener);
        this.binding.swipeRefreshLayout.setOnRefreshListener(new FeedbackRefreshListener(this));
        this.binding.swipeRefreshLayout.setRefreshing(false);
        // The refresh listener is attached, but with the layout disabled a pull gesture does not
        // reach it until setEnabled(true) is called.
        this.binding.swipeRefreshLayout.setEnabled(false);
        this.binding.recyclerView.setAdapter(this.mAdapter);
        this.mAdapter.d = new FeedbackAdapterListener(this);
        // Runs after bodySection, loadMoreListener and the adapter exist, since feedbackCallback
        // writes to them. It also sets refreshTrigger to FALSE before the observer below is added,
        // so any first value that observer sees starts no second load.
        loadFeedback(INITIAL_PAGE);
        Activity activity = getActivity();
        if (activity != null) {
            Application application = activity.getApplication();
            if (application != null && application instanceof MyApp && !this.isFeedbackGiven) {
                ((MyApp) application).refreshTrigger.observe(getViewLifecycleOwner(), new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        Boolean value = (Boolean) o;
                        if (value) {
                            FeedbackListFragment.this.loadFeedback(INITIAL_PAGE);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
