/*
 * Hands feedback loading to a FeedbackListener. FeedbackPageTask fetches one page of received or
 * given feedback. FeedbackRefreshTask fetches the total count. Each runs its API call where it is
 * invoked, then switches to the main thread to report the result and end loading. Both read the
 * screen's listener and session token through the shared FeedbackViewModel.
 */
package app.mobile.client.viewmodel.feedback

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.coroutines.SessionManager
import app.mobile.client.listener.feedback.FeedbackListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.britera.network.ApiClient
import kotlin.coroutines.Continuation

class FeedbackViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    var callback: FeedbackListener? = null

    /**
     * Read from SessionManager on every access, so each task uses the token stored when it runs.
     */
    val token: String? get() = SessionManager.getToken(getApplication())
}

/**
 * Loads one page of [size] feedback that the user received, or gave when [given].
 */
class FeedbackPageTask(
    private val viewModel: FeedbackViewModel, private val given: Boolean, private val userId: String?,
    private val page: Int, private val size: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> Unit {
    /**
     * The blocking API call runs in the calling coroutine's context; only the callbacks are moved
     * to Dispatchers.Main.
     */
    override suspend fun invoke() {
        val list = ApiClient.getFeedback(viewModel.token, userId, given, page, size)
        withContext(Dispatchers.Main) {
            // The page is passed back so the listener knows which page these rows belong to.
            // callback is read at delivery time, so a listener cleared in the meantime gets
            // nothing.
            viewModel.callback?.onFeedbackLoaded(list, page)
            viewModel.callback?.onLoadingEnd()
        }
    }
}

/**
 * Loads the user's feedback count for the list's header.
 */
class FeedbackRefreshTask(
    private val viewModel: FeedbackViewModel, private val userId: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> Unit {
    /**
     * Same shape as FeedbackPageTask, but reports only the count field of the FeedbackCount
     * answer.
     */
    override suspend fun invoke() {
        val count = ApiClient.getFeedbackCount(viewModel.token, userId)
        withContext(Dispatchers.Main) {
            viewModel.callback?.onTotalCount(count.count)
            viewModel.callback?.onLoadingEnd()
        }
    }
}
