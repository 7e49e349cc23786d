/*
 * Gson-mapped photo record that pairs a PhotoId with its full image and thumbnail URLs.
 */
package my.com.britera.model

import com.google.gson.annotations.SerializedName

data class Photo(
        @SerializedName("PhotoId") var id: Int,
        @SerializedName("ImageUrl") var imageUrl: String,
        @SerializedName("ThumbnailUrl") var thumbnailUrl: String
)
