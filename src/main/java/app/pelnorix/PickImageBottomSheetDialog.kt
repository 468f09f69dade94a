/*
 * Offers the choices for a background picture in a bottom sheet and routes the answer. The sheet
 * builds one tappable row per choice in code, and a tap hands that choice to the callback, then
 * dismisses the sheet. The dialog extension wraps the caller's callback so that choosing this
 * picture first runs the dialog's click handler. The gallery path registers a one-off result
 * launcher and passes the cropped answer back as the activity's result before finishing it.
 */
package app.pelnorix

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dev.android.player.framework.ucrop.UCropKeys
import java.io.File
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.gallery.GalleryActivity

/** Asks where the background picture comes from: [TYPE_THIS_PICTURE] or [TYPE_GALLERY]. */
class PickImageBottomSheetDialog : BottomSheetDialogFragment() {

    fun interface Callback {
        fun onPick(type: Int)
    }

    var callback: Callback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 16dp converted to pixels for the screen density; at density 3 that is 48 px on every
        // side of a row.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        for ((type, text) in listOf(TYPE_THIS_PICTURE to R.string.pick_image_this_picture, TYPE_GALLERY to R.string.pick_image_from_gallery)) {
            val row = TextView(context)
            row.setText(text)
            row.setPadding(padding, padding, padding, padding)
            row.setOnClickListener {
                callback?.onPick(type)
                // Dismissing with state loss allowed lets the tap close the sheet even after the
                // host's state was saved.
                dismissAllowingStateLoss()
            }
            list.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return list
    }

    companion object {
        const val TYPE_THIS_PICTURE = 1
        const val TYPE_GALLERY = 2
    }
}

/** Shows the choice of picture; choosing this one crops [imageFile] (the picture the dialog shows). */
fun NetPicUseDialog.showImagePickerDialog(imageFile: File, callback: PickImageBottomSheetDialog.Callback) {
    val picker = PickImageBottomSheetDialog()
    picker.callback = PickImageBottomSheetDialog.Callback { type ->
        if (type == PickImageBottomSheetDialog.TYPE_THIS_PICTURE && imageInfo?.imageFile == imageFile) {
            view?.let { ClickHandler(this, 0).onClick(it) }
        }
        callback.onPick(type)
    }
    picker.show(childFragmentManager, PickImageBottomSheetDialog::class.java.name)
}

/** Runs [launch] (which starts the gallery) while the dialog is still shown. */
fun NetPicUseDialog.pickImageFromGallery(launch: () -> Unit) {
    if (isAdded) {
        launch()
    }
}

/**
 * Opens the gallery for a picture; the cropped picture it answers is handed back to the screen
 * that asked for a background picture, which then closes (as [setBackgroundWallpaper] does).
 */
fun FragmentActivity.launchPickerAndSetBackgroundWallpaper() {
    // A key made from nanoTime gives each call its own registration, so repeated picks do not
    // collide in the registry.
    val key = "pick_background_" + System.nanoTime()
    var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
    // Registering directly with the registry, not through the lifecycle-bound call, works at any
    // time but leaves unregistering to the callback.
    launcher = activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) { result ->
        launcher?.unregister()
        val uri = result.data?.getParcelableExtra<Uri>(UCropKeys.OUTPUT_URI)
        // A cancelled result, or one without an output URI, sets no result and leaves the activity
        // open.
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            setResult(Activity.RESULT_OK, Intent().putExtra(UCropKeys.OUTPUT_URI, uri))
            finish()
        }
    }
    launcher.launch(Intent(this, GalleryActivity::class.java))
}
