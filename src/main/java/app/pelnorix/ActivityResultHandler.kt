/*
 * Handles the result of the crop screen started from NetPicUseDialog. On success it copies the
 * output image URI into the result intent and finishes the host activity with it. Otherwise it
 * prints any error carried in the intent and shows a toast. Either way, it then dismisses the
 * dialog if it is still added.
 */
package app.pelnorix

import android.content.Intent
import android.net.Uri
import android.widget.toast.ToastCompat
import androidx.activity.result.ActivityResult
import app.AppContextHolder
import app.random2.ResultCallback
import strings.StringDecoder
import dev.android.player.framework.ucrop.CropExtras

class ActivityResultHandler(val host: NetPicUseDialog) : ResultCallback {

    override fun onActivityResult(o: Any?) {
        val result = o as ActivityResult
        // A result without data returns here, so nothing is delivered and the dialog stays open.
        val data: Intent = result.data ?: return
        val resultCode = result.resultCode
        val dialog = host
        // -1 is Activity.RESULT_OK.
        if (resultCode == -1) {
            data.putExtra(StringDecoder.decode("", ""), data.getParcelableExtra<Uri>(CropExtras.OUTPUT_URI))
            dialog.activity?.setResult(-1, data)
            dialog.activity?.finish()
        } else {
            val serializableExtra = data.getSerializableExtra(CropExtras.ERROR) as Throwable?
            serializableExtra?.printStackTrace()
            ToastCompat.d(AppContextHolder.appContext, true, false, 2131952876).g()
        }
        // Dismissal runs inside try, so any exception it raises is printed instead of propagated.
        try {
            if (dialog.isAdded()) {
                dialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
