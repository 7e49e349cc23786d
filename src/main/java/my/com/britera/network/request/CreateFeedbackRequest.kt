/*
 * Carries a feedback submission as JSON through the shared Gson instance in JsonUtils, so toJson
 * and deserialize use the same keys.
 */
package my.com.britera.network.request

import app.mobile.client.util.JsonUtils
import com.google.gson.annotations.SerializedName

data class CreateFeedbackRequest(

    @SerializedName("AppreciativeFeedback")
    var appreciateFeedback: String,

    @SerializedName("ConstructiveFeedback")
    var constructiveFeedback: String,

    @SerializedName("IsAnonymous")
    var isAnonymous: Boolean,

    @SerializedName("ToUserProfiles")
    var userList: List<UserRequest>,


    ) {
    fun toJson(): String {
        return JsonUtils.gson.toJson(this)
    }

    companion object {
        /**
         * Gson fills fields by reflection, so keys absent from s can leave non-null properties
         * null.
         */
        fun deserialize(s: String): CreateFeedbackRequest {
            return JsonUtils.gson.fromJson(s, CreateFeedbackRequest::class.java)
        }
    }
}
