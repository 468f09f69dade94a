/*
 * Handles two kinds of picker result, chosen by type. With type 0 the host is a
 * ThemeSelectFragment and the result comes back from a crop screen. On success, the cropped image
 * URI is passed in the extras of a new ContainActivity that is told to host ThemeEditFragment.
 * With any other type the host is a CoverFragment and the result is a picked image URI, which is
 * sent on to a crop screen through that fragment's pickerLauncher.
 */
package app.themeselect

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.cover2.CoverFragment
import dev.android.player.framework.ucrop.UCropIntents
import dev.android.player.framework.ucrop.UCropKeys
import musicplayer.playmusic.audioplayer.base.ContainActivity
import strings.StringDecoder

class PickResultCallback(val type: Int, val fragment: Fragment) : ActivityResultCallback<Any?> {
    override fun onActivityResult(obj: Any?) {
        when (type) {
            0 -> {
                val tsf = fragment as ThemeSelectFragment
                // Type 0 requires a ThemeSelectFragment host and an ActivityResult; any other
                // pairing makes these casts throw ClassCastException.
                val result = obj as ActivityResult
                val data = result.data
                // -1 is Activity.RESULT_OK, so a cancelled crop, or one with no data, starts
                // nothing.
                if (data != null && result.resultCode == -1) {
                    val uri = data.getParcelableExtra<Uri>(UCropKeys.OUTPUT_URI)
                    val context = tsf.requireContext()
                    val bundle = bundleOf(StringDecoder.decode("", "") to uri)
                    // Opens the theme editor inside ContainActivity with the cropped image.
                    if (Fragment::class.java.isAssignableFrom(ThemeEditFragment::class.java)) {
                        val intent = Intent(context, ContainActivity::class.java)
                        intent.putExtra("", ThemeEditFragment::class.java.name)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                }
            }
            else -> {
                val ccf2 = fragment as CoverFragment
                val uri2 = obj as Uri?
                if (uri2 != null) {
                    val androidContext = ccf2.context
                    // A detached fragment has a null context, and then no crop screen is launched.
                    if (androidContext != null) {
                        val intent = UCropIntents.createIntentWithDefaults(androidContext, uri2, null, false, 60)
                        ccf2.pickerLauncher.launch(intent)
                    }
                }
            }
        }
    }
}
