package androidx.work.impl.model

import android.text.TextUtils
import dev.android.player.framework.data.model.Song

/**
 * The app's small functions under one class, chosen by [kind]: 2 does nothing (a listener reset),
 * 3 tells whether a song has a path, 4 gives a song's genre id.
 */
class P_2(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        3 -> !TextUtils.isEmpty((p1 as Song).path)
        4 -> (p1 as Song).genreId
        else -> Unit
    }
}
