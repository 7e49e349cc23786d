/*
 * Serves two modes from one activity, chosen by VIEW_ONLY_ARGS. In view mode it lists the passed
 * feedback as a header item with a click listener. In form mode it hides the list, shows the form
 * and sends new feedback to that feedback's sender. A successful send returns RESULT_OK, and
 * onActivityResult turns that into MyApp.refreshTrigger. The activity is its own LoadingCallback:
 * the loadingView overlay shows progress and errors.
 */
package my.com.britera.ui.feedback

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.SessionManager
import app.coroutines.launchIo
import app.feedback.ui.FeedbackItemClickListener
import app.mobile.client.ViewUtils
import app.mobile.client.listener.LoadingCallback
import app.mobile.client.ui.BaseActivity
import app.mobile.client.ui.feedback.items.FeedbackHeaderItem
import g.g.a.c_2
import g.g.a.e_2
import g.g.a.i_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.britera.MyApp
import my.com.britera.R
import my.com.britera.model.ErrorModel
import my.com.britera.model.Feedback
import my.com.britera.network.ApiClient
import my.com.britera.network.request.CreateFeedbackRequest
import my.com.britera.network.request.UserRequest

/**
 * Shows the feedback it was opened with; tapping it opens this screen again as the form that sends
 * new feedback to that feedback's sender.
 */
class CreateFeedbackAct : BaseActivity(), LoadingCallback {
    @JvmField
    var feedbackResponse: Feedback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_create_feedback)
        // The feedback comes in as a serialized string extra and is kept in feedbackResponse.
        val feedback = Feedback.deserialize(intent.getStringExtra(FEEDBACK_ARGS))
        feedbackResponse = feedback
        val list = findViewById<RecyclerView>(R.id.recyclerView)!!
        // The extra defaults to true, so an intent without it opens the read-only list, not the
        // form.
        if (intent.getBooleanExtra(VIEW_ONLY_ARGS, true)) {
            list.layoutManager = LinearLayoutManager(this)
            list.adapter = c_2<e_2>().apply {
                n(i_2(FeedbackHeaderItem(feedback), emptyList()))
                d = FeedbackItemClickListener(this@CreateFeedbackAct)
            }
        } else {
            ViewUtils.hide(list)
            ViewUtils.show(findViewById(R.id.form))
            // The click sends the feedback deserialized in onCreate, not feedbackResponse.
            findViewById<View>(R.id.btnSend)!!.setOnClickListener { send(feedback) }
        }
    }

    private fun send(feedback: Feedback) {
        // One request carries both texts, the anonymous flag and a single recipient: the original
        // feedback's sender id, which is null when byUser is null.
        val request = CreateFeedbackRequest(
            findViewById<EditText>(R.id.etAppreciative)!!.text.toString(),
            findViewById<EditText>(R.id.etConstructive)!!.text.toString(),
            findViewById<CheckBox>(R.id.cbAnonymous)!!.isChecked,
            listOf(UserRequest(feedback.byUser?.id))
        )
        // The token is read on the main thread before launch and captured by the background block.
        val token = SessionManager.getToken(this)
        onLoadingStart()
        launchIo(this) {
            // The BooleanResponse is not read: the screen closes once the call returns without
            // throwing. A throw leaves the form open and goes through onError.
            ApiClient.createFeedback(token, request)
            withContext(Dispatchers.Main) {
                onLoadingEnd()
                // RESULT_OK is what the opener's onActivityResult checks before setting
                // refreshTrigger.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2031 is the form opened from the header: feedback was sent, so the lists load again.
        if (requestCode == 2031 && resultCode == RESULT_OK) {
            (application as MyApp).refreshTrigger.value = true
        }
    }

    override fun onLoadingStart() = ViewUtils.show(findViewById(R.id.loadingView))

    override fun onLoadingEnd() = ViewUtils.hide(findViewById(R.id.loadingView))

    /**
     * Errors are shown on the loading overlay, which may still be visible because onLoadingEnd is
     * not called here.
     */
    override fun onError(error: ErrorModel?) = ViewUtils.showError(findViewById(R.id.loadingView), error)

    companion object {
        const val FEEDBACK_ARGS = "feedback_args"
        const val VIEW_ONLY_ARGS = "view_only_args"
    }
}
