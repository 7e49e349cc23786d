/*
 * Models one feedback entry read by Gson, whose annotations map server JSON keys onto these
 * properties. Computed properties turn raw fields into display values: dashes for empty text, a
 * readable date, recipient image URLs and a sender name that respects anonymity.
 */
package my.com.britera.model

import android.content.Context
import app.mobile.client.ViewUtils
import app.mobile.client.util.JsonUtils
import com.google.gson.annotations.SerializedName
import my.com.britera.R
import org.joda.time.DateTime

data class Feedback(
    @SerializedName("FeedbackId")
    var id: Int,

    @SerializedName("AppreciativeFeedback")
    var appreciativeFeedback: String? = null,

    @SerializedName("ConstructiveFeedback")
    var constructiveFeedback: String? = null,

    @SerializedName("IsAnonymous")
    var isAnonymous: Boolean,

    @SerializedName("ByUserProfile")
    var byUser: User?,

    @SerializedName("CreateDate")
    var createdDate: String,

    @SerializedName("ToUserProfiles")
    var toUserList: List<User>?,

    @SerializedName("ShareLink")
    var deepLink: String?

) {

    companion object {
        /**
         * Counterpart of toJson; both use the same shared Gson instance, so a round trip keeps the
         * SerializedName keys.
         */
        fun deserialize(json: String?): Feedback {
            return JsonUtils.gson.fromJson(json, Feedback::class.java)
        }
    }

    // Missing or blank feedback is shown as "-"
    val appreciativeFB: String get() = appreciativeFeedback?.ifBlank { "-" } ?: "-"
    val constructiveFB: String get() = constructiveFeedback?.ifBlank { "-" } ?: "-"


    val readableDate: CharSequence
        get() {
            // Joda parses createdDate as ISO 8601; a malformed value throws on every read.
            val dateTime = DateTime(createdDate)
            return ViewUtils.getReadableDate(dateTime.toDate())
        }

    val userImageList: List<String?>?
        get() {
            // Recipients without an image keep a null slot, so positions match toUserList; a null
            // list yields null.
            return toUserList?.map {
                it.profileImageUrl
            }
        }

    fun getUsername(context: Context): String? {
        // Anonymous feedback shows the localized label even when byUser is present.
        return if (isAnonymous) {
            context.getString(R.string.anonymous)
        } else byUser?.name
    }

    fun toJson(): String {
        return JsonUtils.gson.toJson(this)
    }

}
