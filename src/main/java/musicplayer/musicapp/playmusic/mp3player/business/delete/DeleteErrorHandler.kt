/*
 * Unregisters the launcher held in the shared reference whenever invoked, whatever the cause; the
 * reference must be filled by then, or the non-null assertion throws.
 */
package musicplayer.musicapp.playmusic.mp3player.business.delete

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import kotlin.jvm.internal.Ref

class DeleteErrorHandler(
    val handleRef: Ref.ObjectRef<ActivityResultLauncher<Uri?>?>
) : Function1<Throwable?, Unit> {
    override operator fun invoke(cause: Throwable?) {
        handleRef.element!!.unregister()
    }
}
