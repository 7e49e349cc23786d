package app.coroutines

import app.mobile.client.listener.LoadingCallback
import my.com.britera.exception.ApiException
import my.com.britera.exception.ServerException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.britera.model.ErrorModel
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Runs [work] on the IO dispatcher; any failure is reported to [callback] on the main thread.
 */
fun launchIo(callback: LoadingCallback?, work: suspend (() -> Unit)) =
    CoroutineScope(Dispatchers.IO).launch {
        // On success the callback is never called here, so work must call onLoadingEnd itself; only
        // failures get onError followed by onLoadingEnd.
        try {
            work()
        } catch (e: ApiException) {
            // Callbacks run on the main thread because they may touch UI.
            withContext(Dispatchers.Main) {
                callback?.onError(e.model)
                callback?.onLoadingEnd()
            }
        } catch (e: ServerException) {
            withContext(Dispatchers.Main) {
                // ServerException carries no model to pass on, so the callback receives null and
                // must handle it.
                callback?.onError(null)
                callback?.onLoadingEnd()
            }
        } catch (e: SocketTimeoutException) {
            withContext(Dispatchers.Main) {
                callback?.onError(ErrorModel(e.message, null, null))
                callback?.onLoadingEnd()
            }
        } catch (e: UnknownHostException) {
            withContext(Dispatchers.Main) {
                callback?.onError(ErrorModel("No internet connection.", null, null))
                callback?.onLoadingEnd()
            }
        } catch (t: Throwable) {
            // Throwable also catches CancellationException, so cancelling this job is reported as
            // an unexpected error instead of ending silently.
            withContext(Dispatchers.Main) {
                callback?.onError(ErrorModel("Unexpected error occurred.", null, null))
                callback?.onLoadingEnd()
            }
        }
    }
