/*
 * Lists the signed-in user's recognitions, received or given. The list starts with a progress row.
 * onViewCreated fetches every recognition in one background call, then on the main thread rebuilds
 * the section: an EmptyStateItem when none came back, otherwise one RecognitionItem each.
 * RecognitionItem draws each entry with FeedbackItem.bindRow in the item_feedback layout.
 */
package app.recognition.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.coroutines.SessionManager
import app.coroutines.launchIo
import app.mobile.client.ViewUtils
import app.mobile.client.databinding.FeedbackListBinding
import app.mobile.client.listener.LoadingCallback
import app.mobile.client.ui.BaseFragment
import app.mobile.client.ui.feedback.items.FeedbackItem
import app.mobile.client.widget.items.EmptyStateItem
import app.mobile.client.widget.items.LoadMoreItem
import g.g.a.c_2
import g.g.a.e_2
import g.g.a.i_2
import g.g.a.j.a
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.britera.R
import my.com.britera.model.ErrorModel
import my.com.britera.model.Recognition
import my.com.britera.network.ApiClient

/**
 * The recognitions the signed-in user received, or gave when the is_recognition_given argument is true.
 */
class RecognitionListFragment : BaseFragment() {
    private lateinit var binding: FeedbackListBinding
    /**
     * Created with one LoadMoreItem, the progress row, before any recognition has loaded.
     */
    private val section = i_2(null, listOf(LoadMoreItem()))

    /**
     * Start and end of loading are no-ops because the list has its own progress row. Errors go to
     * showError on the binding's root, which exists once onCreateView has run.
     */
    private val callback = object : LoadingCallback {
        override fun onLoadingStart() {}

        override fun onLoadingEnd() {}

        override fun onError(error: ErrorModel?) = ViewUtils.showError(binding.root, error)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_recycler_view, container, false)
        return binding.root
    }

    override fun onInitialize() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is turned off; the list loads once per view creation.
        binding.swipeRefreshLayout.isEnabled = false
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = c_2<e_2>().apply { n(section) }
        // requireArguments throws when the fragment was built without arguments; newInstance
        // always sets this flag.
        val given = requireArguments().getBoolean("is_recognition_given")
        // The background block uses the application context, which outlives this fragment, to read
        // the session.
        val context = requireContext().applicationContext
        launchIo(callback) {
            // Token and user id come from the session at request time; the whole list arrives in
            // one call, with no paging.
            val list = ApiClient.getRecognitions(SessionManager.getToken(context), SessionManager.getUserId(context), given)
            withContext(Dispatchers.Main) {
                section.m()
                // An empty answer yields an EmptyStateItem with the no_record_yet text. Otherwise
                // each Recognition becomes a RecognitionItem.
                if (list.isEmpty()) section.k(EmptyStateItem(context.getString(R.string.no_record_yet)))
                section.l(list.map { RecognitionItem(it) })
                callback.onLoadingEnd()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(given: Boolean) = RecognitionListFragment().apply {
            arguments = Bundle().apply { putBoolean("is_recognition_given", given) }
        }
    }
}

/**
 * One recognition, by the Recognition model's own texts, in the feedback row's layout.
 */
class RecognitionItem(private val recognition: Recognition) : a<e_2>() {
    override fun getLayout() = R.layout.item_feedback

    /**
     * The follow-up manner fills the first text slot and the key result the second. This matches
     * the appreciative and constructive order in FeedbackItem.
     */
    override fun bind(holder: e_2, position: Int) = FeedbackItem.bindRow(
        holder.itemView, recognition.getUsername(holder.itemView.context), recognition.getReadableDate(),
        recognition.getFollowingManner(), recognition.getKeyResult(), recognition.getUserImageList()
    )
}
