package merging

import android.text.TextUtils
import dev.android.player.framework.data.model.Genre
import java.util.function.Predicate

/** Keeps the stored rows that carry a value to merge; [kind] 2: genres with a cover. */
class EntryFilter(private val kind: Int) : Predicate<Any?> {
    override fun test(value: Any?): Boolean = !TextUtils.isEmpty((value as Genre).cover)
}
