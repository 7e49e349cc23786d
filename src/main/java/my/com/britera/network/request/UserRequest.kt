/*
 * Identifies a user by UserId or Username, and both default to null.
 */
package my.com.britera.network.request

import com.google.gson.annotations.SerializedName

data class UserRequest(
    @SerializedName("UserId") var userId: Int? = null,
    @SerializedName("Username") var username: String? = null
)
