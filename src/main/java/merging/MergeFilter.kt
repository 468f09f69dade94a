package merging

import android.text.TextUtils
import dev.android.player.framework.data.model.Album
import java.util.function.Predicate

/** Keeps the stored rows that carry a value to merge; [kind] 1: albums with a cover. */
class MergeFilter(private val kind: Int) : Predicate<Any?> {
    override fun test(value: Any?): Boolean = !TextUtils.isEmpty((value as Album).cover)
}
