package app.coroutines

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import my.com.britera.R

/**
 * Lets the user pick an image from the gallery; the picked image comes back through the activity
 * result of the screen that opened the dialog.
 */
object PhotoPickerHelper {
    const val PICK_IMAGE = 4001

    /**
     * The screen that asks for the photo: a fragment or an activity.
     */
    class PhotoPickerDialog private constructor(val fragment: Fragment?, val activity: Activity?) {
        constructor(fragment: Fragment) : this(fragment, null)
        constructor(activity: Activity) : this(null, activity)

        val context: Context get() = fragment?.requireContext() ?: activity!!

        fun startPicker() {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            if (fragment != null) fragment.startActivityForResult(intent, PICK_IMAGE)
            else activity!!.startActivityForResult(intent, PICK_IMAGE)
        }
    }

    @JvmStatic
    fun buildDialog(picker: PhotoPickerDialog): Dialog? = AlertDialog.Builder(picker.context)
        .setItems(arrayOf(picker.context.getString(R.string.choose_photo))) { _, _ -> picker.startPicker() }
        .create()

    @JvmStatic
    fun createDialog(picker: PhotoPickerDialog): Dialog? = buildDialog(picker)

    /**
     * The picked image, or nothing when the result is not the picker's or was cancelled.
     */
    @JvmStatic
    fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?): Array<Uri> {
        val uri = data?.data
        return if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && uri != null) arrayOf(uri)
        else emptyArray()
    }

    @JvmStatic
    fun getResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?): Array<Uri> =
        onActivityResult(context, requestCode, resultCode, data)
}
