package musicplayer.musicapp.playmusic.mp3player.business.delete

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import kotlin.jvm.internal.Ref

// Unregisters the one-off launcher and persists access to the chosen URI.
class UriResultCallback(
    private val uriRef: Ref.ObjectRef<ActivityResultLauncher<*>?>,
) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(uri: Uri?) {
        uriRef.element?.unregister()
        uri?.let { persistUriPermission(it) }
    }
}
