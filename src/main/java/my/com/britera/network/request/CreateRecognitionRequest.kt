/*
 * Carries a recognition submission as JSON through the shared Gson instance in JsonUtils.
 */
package my.com.britera.network.request

import app.mobile.client.util.JsonUtils
import com.google.gson.annotations.SerializedName
import my.com.britera.model.PCBSelection

/**
 * pcbSelection has no SerializedName, so Gson keys it by its Kotlin property name, unlike the
 * PascalCase keys of the other fields.
 */
data class CreateRecognitionRequest(

    @SerializedName("InTheFollowingManner")
    var manner: String,
    @SerializedName("KeyResult")
    var keyResult: String,
    @SerializedName("IsAnonymous")
    var isAnonymous: Boolean,
    @SerializedName("ToUsers")
    var userList: List<UserRequest>,
    @SerializedName("PCBType")
    var selectedPcbType: String?,

    var pcbSelection: PCBSelection,


    ) {
    fun toJson(): String {
        return JsonUtils.gson.toJson(this)
    }

    companion object {
        /**
         * Keys absent from s can leave non-null properties null, since Gson sets fields by
         * reflection.
         */
        fun deserialize(s: String): CreateRecognitionRequest {
            return JsonUtils.gson.fromJson(s, CreateRecognitionRequest::class.java)
        }
    }
}
