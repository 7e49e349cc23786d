/*
 * Turns an MSAL sign-in result into the app's login call, or ends the login screen's loading when
 * sign-in fails or is cancelled.
 */
package app.mobile.client.auth.login

import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.exception.MsalException
import my.com.britera.model.ErrorModel
import my.com.britera.network.request.LoginRequest
import my.com.britera.ui.login.LoginAct

/**
 * Hands the signed-in account to the API's login; a failed or cancelled sign-in ends the loading.
 */
class LoginCallback(private val activity: LoginAct) : AuthenticationCallback {
    override fun onSuccess(authenticationResult: IAuthenticationResult) {
        val account = authenticationResult.account
        // The request carries the account's username and id together with the access token.
        activity.viewModel.login(
            LoginRequest(activity, account.username, account.id, authenticationResult.accessToken)
        )
    }

    override fun onError(exception: MsalException) {
        // Loading ends first; then only the exception's message goes on, wrapped in an ErrorModel.
        activity.loginListener.onLoadingEnd()
        activity.loginListener.onError(ErrorModel(exception.message, null, null))
    }

    override fun onCancel() = activity.loginListener.onLoadingEnd()
}
