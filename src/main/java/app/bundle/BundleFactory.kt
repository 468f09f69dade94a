/*
 * Builds Bundles from key-value pairs; create, build and bundleOf all hand their pairs to of.
 */
package app.bundle

import android.os.Bundle
import androidx.core.os.bundleOf as androidBundleOf

/** Fragment and intent arguments: a Bundle of the given key-value pairs. */
object BundleFactory {

    /**
     * A null key becomes an empty key, and values are put in order, so a later pair with the same
     * key replaces an earlier one.
     */
    @JvmStatic
    fun of(pairs: Array<out Pair<String?, Any?>>): Bundle =
        androidBundleOf(*Array(pairs.size) { pairs[it].first.orEmpty() to pairs[it].second })

    @JvmStatic
    fun create(vararg pairs: Pair<String?, Any?>): Bundle = of(pairs)

    @JvmStatic
    fun build(vararg pairs: Pair<String?, Any?>): Bundle = of(pairs)

    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String?, Any?>): Bundle = of(pairs)
}
