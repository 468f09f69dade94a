/*
 * Lets the user pick an image for a cover. Each show() registers a one-shot GetContent launcher on
 * the activity's result registry and asks for any image type. The launcher unregisters itself when
 * the result comes back, and the callback gets the chosen uri as a string.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.edit

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/** Lets the user pick a picture for a cover; [onPicked] gets its uri as [Artwork.key]. */
class ArtworkPicker(private val fragment: Fragment, private val onPicked: (Artwork) -> Unit) {

    class Artwork(val key: String?)

    private var launcher: ActivityResultLauncher<String>? = null

    fun show() {
        // Drops a launcher that is still registered from an earlier show() that never got a
        // result.
        launcher?.unregister()
        val registry = fragment.requireActivity().activityResultRegistry
        launcher = registry.register("artwork_picker_" + fragment.id, ActivityResultContracts.GetContent()) { uri ->
            launcher?.unregister()
            launcher = null
            // A cancelled pick returns a null uri, so the callback is not called.
            if (uri != null) onPicked(Artwork(uri.toString()))
        }
        launcher?.launch("image/*")
    }
}
