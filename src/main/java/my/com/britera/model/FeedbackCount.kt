/*
 * Feedback totals, split into received and sent counts, read from JSON via Gson.
 */
package my.com.britera.model

import com.google.gson.annotations.SerializedName

data class FeedbackCount(
    @SerializedName("Total")
    var count: Int,

    @SerializedName("RequestedToMe")
    var receivedCount: Int,

    @SerializedName("SentFromMe")
    var sentCount: Int
)
