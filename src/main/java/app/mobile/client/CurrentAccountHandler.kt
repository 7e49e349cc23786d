/*
 * Receives the single-account client's current account and either starts an interactive sign-in or
 * fetches a token silently, both reporting to the same LoginCallback.
 */
package app.mobile.client

import app.mobile.client.auth.login.LoginCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import my.com.britera.MyApp
import my.com.britera.ui.login.LoginAct

/**
 * Signs in when no account is signed in yet; otherwise takes a token for the signed-in account.
 */
class CurrentAccountHandler(
    private val app: MyApp, private val activity: LoginAct, private val scopes: Array<String>,
    private val callback: LoginCallback
) : ISingleAccountPublicClientApplication.CurrentAccountCallback {
    override fun onAccountLoaded(activeAccount: IAccount?) {
        // With no client yet, it returns without calling the callback.
        val client = app.singleAccountApp ?: return
        if (activeAccount == null) client.signIn(activity, null, scopes, callback)
        else client.acquireTokenSilentAsync(scopes, activeAccount.authority, callback)
    }

    /**
     * A changed account is handled like a loaded one, so a null current account leads to a new
     * sign-in.
     */
    override fun onAccountChanged(priorAccount: IAccount?, currentAccount: IAccount?) = onAccountLoaded(currentAccount)

    override fun onError(exception: MsalException) = callback.onError(exception)
}
