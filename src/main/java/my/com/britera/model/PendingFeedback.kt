/*
 * Gson-mapped feedback entry that turns its CreateDate text into a dated received or sent label,
 * and returns an empty string when no date is present.
 */
package my.com.britera.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import my.com.britera.R
import org.joda.time.DateTime
import java.text.SimpleDateFormat

data class PendingFeedback(
    @SerializedName("Id") var id: Int,
    @SerializedName("FromUser") var fromUser: User,
    @SerializedName("ToUser") var toUser: User,
    @SerializedName("CreateDate") var dateTime: String? = null,
    var type: Int? = null // 0: Received, otherwise: Sent
) {

    fun getCreatedDate(context: Context): String {
        return if (dateTime.isNullOrEmpty().not()) {
            val dateOutput = SimpleDateFormat("dd MMM yyyy").format(DateTime(dateTime).toDate())
            // Only type 0 reads as received; null or any other value falls to the sent text.
            if (type == 0) {
                context.getString(R.string.received_on_s, dateOutput)
            } else {
                context.getString(R.string.sent_on_s, dateOutput)
            }
        } else ""
    }
}
