/*
 * Signs in through the API on a background coroutine. It reports the user, then the end of
 * loading, to the listener on the main thread.
 */
package app.mobile.client.viewmodel.login

import androidx.lifecycle.ViewModel
import app.coroutines.launchIo
import app.mobile.client.listener.login.LoginListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.britera.network.ApiClient
import my.com.britera.network.request.LoginRequest

class LoginViewModel : ViewModel() {
    @JvmField
    var listener: LoginListener? = null

    /**
     * Signs in to the API; the user it answers with goes to onLoginSuccess.
     */
    fun login(request: LoginRequest) {
        // launchIo receives the listener held at launch. The success calls read the field again
        // when the answer arrives.
        launchIo(listener) {
            val user = ApiClient.login(request)
            withContext(Dispatchers.Main) {
                listener?.onLoginSuccess(user)
                listener?.onLoadingEnd()
            }
        }
    }
}
