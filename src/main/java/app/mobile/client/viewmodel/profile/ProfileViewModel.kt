/*
 * Profile work for one screen. loadProfile fetches the signed-in user. UploadPhotoCoroutine sends
 * a new photo. ProfileSignOutCallback turns the sign-in service's sign-out result into callbacks.
 * All three report through the same ProfileViewModel.callback, and the success paths end with
 * onLoadingEnd.
 */
package app.mobile.client.viewmodel.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.coroutines.SessionManager
import app.coroutines.launchIo
import app.mobile.client.listener.profile.ProfileListener
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.britera.model.ErrorModel
import my.com.britera.network.ApiClient
import kotlin.coroutines.Continuation

class ProfileViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    var callback: ProfileListener? = null

    /**
     * Fetches the signed-in user's profile with the session token.
     */
    fun loadProfile() {
        // Loading starts on the calling thread before the coroutine is launched, so the loading
        // view is up before any network work.
        callback?.onLoadingStart()
        launchIo(callback) {
            // The token is read inside the background block at request time, using the application
            // rather than a screen context.
            val user = ApiClient.getProfile(SessionManager.getToken(getApplication()))
            withContext(Dispatchers.Main) {
                callback?.onUserLoaded(user)
                callback?.onLoadingEnd()
            }
        }
    }
}

/**
 * Uploads the photo at [path]; the server's updated user goes to onUserUpdated.
 */
class UploadPhotoCoroutine(
    private val viewModel: ProfileViewModel, private val path: String?, private val token: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> Unit {
    /**
     * A null path makes uploadPhoto throw IllegalArgumentException before any connection is
     * opened.
     */
    override suspend fun invoke() {
        val user = ApiClient.uploadPhoto(path, token)
        withContext(Dispatchers.Main) {
            viewModel.callback?.onUserUpdated(user)
            viewModel.callback?.onLoadingEnd()
        }
    }
}

/**
 * Ends the session once the sign-in service has signed out.
 */
class ProfileSignOutCallback(private val viewModel: ProfileViewModel) :
    ISingleAccountPublicClientApplication.SignOutCallback {
    /**
     * Loading is ended, then the stored user is cleared with null, then the screen is told. The
     * session is already gone when onLogoutSuccess runs.
     */
    override fun onSignOut() {
        viewModel.callback?.onLoadingEnd()
        SessionManager.saveUser(viewModel.getApplication(), null)
        viewModel.callback?.onLogoutSuccess()
    }

    /**
     * The sign-in service's exception message becomes the ErrorModel's message; its other two
     * fields are null.
     */
    override fun onError(exception: MsalException) {
        viewModel.callback?.onLoadingEnd()
        viewModel.callback?.onError(ErrorModel(exception.message, null, null))
    }
}
