package unnamed

import android.view.View
import core.app.common.CurrentAccountHandler
import core.app.common.ViewUtils
import core.app.common.auth.login.LoginCallback
import my.com.britera.MyApp
import my.com.britera.ui.login.LoginAct

// action 0 only reveals the confirm container, action 1 also starts the login flow first
class LoginActClickListener(@JvmField val action: Int, @JvmField val target: Any) : View.OnClickListener {
  
  override fun onClick(view: View) {
    // Any action other than 0 or 1 throws, so callers must pass only those.
    when (action) {
      0 -> {
        val parentView = ((target as LoginAct)).mBinding.confirmContainer.parentView
        ViewUtils.show(parentView);

        return
      }
      1 -> {
          val activity = target as LoginAct
          // Login only starts when the application is MyApp; the container is still shown
          // otherwise.
          if (activity.application  is MyApp) {
            activity.loginListener.onLoginStarted()
              val app = activity.application as MyApp
              val  scpes = arrayOf("user.read")

              val callBack = LoginCallback(activity)
              // check if pre-loggedin
              app.singleAccountApp?.getCurrentAccountAsync(CurrentAccountHandler(app, activity, scpes, callBack))
          }
        val parentView = ((target as LoginAct)).mBinding.confirmContainer.parentView
        ViewUtils.show(parentView);
      }
      else -> throw NullPointerException()
    }
    
  }
  
}
