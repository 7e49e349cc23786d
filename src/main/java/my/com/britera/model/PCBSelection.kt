/*
 * Describes one selectable option read from JSON, with a title, placeholder text, and separate
 * images for normal and selected states; every field may be null.
 */
package my.com.britera.model

import com.google.gson.annotations.SerializedName

data class PCBSelection(
        @SerializedName("Id")
        var id: String?,

        @SerializedName("Title")
        var title: String?,

        @SerializedName("TextPlaceholder")
        var textHolder: String?,

        @SerializedName("ImageUrl")
        var imageUrl: String?,

        @SerializedName("SelectedImageUrl")
        var selectedImageUrl: String?,

        @SerializedName("Count")
        var count: Int?

)
