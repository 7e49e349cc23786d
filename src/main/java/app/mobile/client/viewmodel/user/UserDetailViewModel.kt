/*
 * Coroutines for the user detail screen. One loads a user by numeric id. The other asks that user
 * for feedback and records the choice in the session. Both report through the view model's
 * LoadingCallbackAdapter on the main thread, the result first, then onLoadingEnd.
 */
package app.mobile.client.viewmodel.user

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.coroutines.SessionManager
import app.mobile.client.callback.adapter.LoadingCallbackAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.britera.model.User
import my.com.britera.network.ApiClient
import kotlin.coroutines.Continuation

class UserDetailViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    var loadingCallback: LoadingCallbackAdapter? = null
}

/**
 * Loads the user's details.
 */
class LoadUserDetailCoroutine(
    private val viewModel: UserDetailViewModel, private val token: String?, private val userId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        // userId is an Int here, unlike the String ids the feedback calls take.
        val user = ApiClient.getUser(token, userId)
        withContext(Dispatchers.Main) {
            viewModel.loadingCallback?.onUserLoaded(user)
            viewModel.loadingCallback?.onLoadingEnd()
        }
    }
}

/**
 * Asks the user for feedback and remembers that the session did.
 */
class SelectUserCoroutine(
    private val viewModel: UserDetailViewModel, private val token: String?, private val user: User,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        // If this call throws, the lines below do not run: the user is not stored as selected and
        // no success is reported.
        ApiClient.seekFeedback(token, user.id)
        // The selection is saved on the background thread, before the main-thread success
        // callback.
        SessionManager.setSelected(viewModel.getApplication(), user.id)
        withContext(Dispatchers.Main) {
            viewModel.loadingCallback?.onSeekFeedbackSuccess()
            viewModel.loadingCallback?.onLoadingEnd()
        }
    }
}
