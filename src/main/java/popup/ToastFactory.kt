/*
 * Builds toasts through Toast.makeText; open, so a subclass can make them another way.
 */
package popup

import android.content.Context
import android.widget.Toast

/** Makes the app's toasts. */
open class ToastFactory {
    open fun make(context: Context, text: CharSequence, duration: Int): Toast = Toast.makeText(context, text, duration)
}
