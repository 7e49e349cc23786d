/*
 * Links a reason to a feedback id under the keys FeedbackId and Reason.
 */
package my.com.britera.network.request

import com.google.gson.annotations.SerializedName

data class ReportFeedbackRequest(
    @SerializedName("FeedbackId")
    var id: Int,

    @SerializedName("Reason")
    var reason: String
)
