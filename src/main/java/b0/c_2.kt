package b0

import android.os.Bundle
import androidx.core.os.bundleOf

/** The app's minified name for androidx's bundleOf: [a] puts the pairs in a new Bundle. */
object c_2 {
    @JvmStatic
    fun a(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
