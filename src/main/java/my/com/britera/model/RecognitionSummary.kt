/*
 * Holds four string values that Gson maps to and from the PascalCase JSON keys named in each
 * SerializedName.
 */
package my.com.britera.model

import com.google.gson.annotations.SerializedName

data class RecognitionSummary(
    @SerializedName("FeedbackReceived")var feedbackReceived: String,
    @SerializedName("FeedbackGiven")var feedbackGiven: String,
    @SerializedName("RecognitionReceived")var recognitionReceived: String,
    @SerializedName("RecognitionGiven")var recognitionGiven: String,
)
