/*
 * Models one notification read from Gson-mapped JSON, adding a relative creation time and the
 * sender's image for display.
 */
package my.com.britera.model

import android.text.format.DateUtils
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class Notification(
    @SerializedName("NotificationId")
    var id: Int,

    @SerializedName("Title")
    var msg: String,

    @SerializedName("IsAnonymous")
    var isAnonymous: Boolean,

    @SerializedName("IsRead")
    var isRead: Boolean,

    @SerializedName("CreateDate")
    var createdDate: String,

    @SerializedName("FromUserProfile")
    var fromUser: User? = null,

    @SerializedName("ActionType")
    var actionType: Int,

    @SerializedName("ActionContent")
    var actionContent: String

) {

    // Relative time span ("2 days ago") measured in whole days
    val readableDate: CharSequence
        get() {
            // Joda parses createdDate as ISO 8601; an unparseable string throws.
            val dateTime = DateTime(createdDate)
            // The clock is read again on each access, so the text changes as time passes.
            return DateUtils.getRelativeTimeSpanString(dateTime.millis, DateTime().millis, DateUtils.DAY_IN_MILLIS)
        }

    val imageUrl: String?
        get() {
            // Null when no sender profile is attached.
            return fromUser?.profileImageUrl
        }

}
