/*
 * Gson-mapped recognition record that round-trips through JsonUtils and offers display helpers:
 * blank description fields become a dash, the CreateDate text is parsed by Joda into a readable
 * date, recipients map to their profile image URLs, and the giver's name is hidden behind an
 * anonymous label when flagged.
 */
package my.com.britera.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import app.mobile.client.ViewUtils
import app.mobile.client.util.JsonUtils
import my.com.britera.R
import org.joda.time.DateTime
import java.util.Date

data class Recognition(
        @SerializedName("RecognitionId") var id: Int,
        @SerializedName("InTheFollowingManner") var desc1: String? = null,
        @SerializedName("KeyResult") var desc2: String? = null,
        @SerializedName("IsAnonymous") var isAnonymous: Boolean,
        @SerializedName("ByUser") var byUser: User?,
        @SerializedName("CreateDate") var createdDate: String,
        @SerializedName("ToUsers") var toUserList: List<User>?,
        @SerializedName("FocusExecution") var isFocusExecution: Boolean = false,
        @SerializedName("ResultMatters") var isResultMatters: Boolean = false,
        @SerializedName("ShareSuccess") var isShareSuccess: Boolean = false,
        @SerializedName("TellMe") var isTellMe: Boolean = false,
        @SerializedName("OwnIt") var isOwnIt: Boolean = false,
        @SerializedName("NutureTrust") var isNutureTrust: Boolean = false,
        @SerializedName("ShareLink") var shareLink: String?,
        @SerializedName("SelectedPCB") var selectedPCB: PCBSelection?
) {

    companion object {
        fun deserialize(json: String): Recognition? {
            return JsonUtils.fromJson(json, Recognition::class.java)
        }
    }

    fun toJson(): String? {
        return JsonUtils.toJson(this)
    }

    /**
     * Null, empty or whitespace-only text shows as "-", so the label is never empty.
     */
    fun getFollowingManner(): String {
        return if (desc1.isNullOrBlank()) "-" else desc1.toString()
    }

    fun getKeyResult(): String {
        return if (desc2.isNullOrBlank()) "-" else desc2.toString()
    }

    fun getReadableDate(): CharSequence? {
        // DateTime parses the string when it is constructed, so text it cannot read makes this
        // throw rather than return null.
        val date: Date = DateTime(createdDate).toDate()
        return ViewUtils.getReadableDate(date)
    }

    fun getUserImageList(): List<String>? = toUserList?.map { it.profileImageUrl }

    /**
     * The anonymous flag wins even when byUser is set; otherwise a null byUser yields null.
     */
    fun getUsername(context: Context): String? = if (isAnonymous)
        context.getString(R.string.anonymous) else byUser?.name
}
