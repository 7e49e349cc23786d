/*
 * Pairs a reason with a recognition id, under the keys RecognitionId and Reason.
 */
package my.com.britera.network.request

import com.google.gson.annotations.SerializedName

data class ReportRecognitionRequest(
    @SerializedName("RecognitionId")
    var id: Int,

    @SerializedName("Reason")
    var reason: String
)
