package my.com.britera.ui.login

import android.view.View
import app.mobile.client.CurrentAccountHandler
import app.mobile.client.ViewUtils
import app.mobile.client.auth.login.LoginCallback
import my.com.britera.MyApp

// action 0 (Agree) starts the login flow, action 1 (Cancel) closes the confirm container
class LoginActClickListener(@JvmField val action: Int, @JvmField val target: Any) : View.OnClickListener {
  
  override fun onClick(view: View) {
    // Any action other than 0 or 1 throws, so callers must pass only those.
    when (action) {
      1 -> {
        val parentView = ((target as LoginAct)).binding.confirmContainer.parentView
        ViewUtils.hide(parentView);

        return
      }
      0 -> {
          val activity = target as LoginAct
          // Login only starts when the application is MyApp; the container is still shown
          // otherwise.
          if (activity.application  is MyApp) {
            activity.loginListener.onLoadingStart()
              val app = activity.application as MyApp
              val  scopes = arrayOf("user.read")

              val callBack = LoginCallback(activity)
              // check if pre-loggedin; without the sign-in client no sign-in starts, so the
              // loading ends and the error is shown
              app.singleAccountApp?.getCurrentAccountAsync(CurrentAccountHandler(app, activity, scopes, callBack))
                  ?: run {
                      activity.loginListener.onLoadingEnd()
                      activity.loginListener.onError(null)
                  }
          }
        val parentView = ((target as LoginAct)).binding.confirmContainer.parentView
        ViewUtils.show(parentView);
      }
      else -> throw NullPointerException()
    }
    
  }
  
}
