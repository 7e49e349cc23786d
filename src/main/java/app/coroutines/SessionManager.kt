package app.coroutines

import android.content.Context
import app.mobile.client.util.JsonUtils
import my.com.britera.model.User

/**
 * The signed-in user (with its API token) and the users it asked for feedback, kept in the app's
 * preferences.
 */
object SessionManager {
    private const val PREFS = "session"
    private const val USER = "user"
    private const val SELECTED = "selected_user_ids"

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun getUser(context: Context): User? = prefs(context).getString(USER, null)?.let { JsonUtils.fromJson(it, User::class.java) }

    /**
     * A null user ends the session: everything kept here is cleared.
     */
    @JvmStatic
    fun saveUser(context: Context, user: User?) = prefs(context).edit().run {
        if (user == null) clear() else putString(USER, user.toJson())
    }.apply()

    @JvmStatic
    fun getToken(context: Context): String? = getUser(context)?.token

    @JvmStatic
    fun getUserId(context: Context?): String? = context?.let { getUser(it)?.id?.toString() }

    @JvmStatic
    fun isCurrentUser(context: Context, id: Int?): Boolean = id != null && getUser(context)?.id == id

    /**
     * Whether the signed-in user already asked this user for feedback.
     */
    @JvmStatic
    fun isSelected(context: Context, id: Int?): Boolean =
        id.toString() in prefs(context).getStringSet(SELECTED, emptySet())!!

    @JvmStatic
    fun setSelected(context: Context, id: Int?) = prefs(context).edit()
        .putStringSet(SELECTED, prefs(context).getStringSet(SELECTED, emptySet())!! + id.toString()).apply()
}
