package app.pelnorix

import android.app.Activity
import android.content.Intent
import android.net.Uri
import dev.android.player.framework.ucrop.UCropKeys
import java.io.File

/**
 * Hands the cropped net picture [uri] back to the screen that asked for a background picture and
 * closes the picture search ([imageUrl] and [imageFile], while the sheet holds it, are the picture it was cropped from).
 */
fun NetPicUseDialog.setBackgroundWallpaper(uri: Uri, imageUrl: String, imageFile: File?) {
    val host = activity ?: return
    host.setResult(Activity.RESULT_OK, Intent().putExtra(UCropKeys.OUTPUT_URI, uri))
    host.finish()
}
