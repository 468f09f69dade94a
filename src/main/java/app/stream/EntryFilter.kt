package app.stream

import android.text.TextUtils
import dev.android.player.framework.data.model.Artist
import java.util.function.Predicate

/** Keeps the stored rows that carry a value to merge; [kind] 1: artists with a cover. */
class EntryFilter(private val kind: Int) : Predicate<Any?> {
    override fun test(value: Any?): Boolean = !TextUtils.isEmpty((value as Artist).cover)
}
