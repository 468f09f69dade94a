package Pb

import android.text.TextUtils
import io.reactivex.rxjava3.functions.Predicate
import java.io.File

/**
 * The checks of the lyrics streams, by [kind]: 13 a text that is not empty, 14 a value that is
 * there (a file that exists), 9 and the others a value that is not null.
 */
class StreamFunctions(@JvmField val kind: Int) : Predicate<Any> {
    override fun test(value: Any): Boolean = when (kind) {
        13 -> value is CharSequence && !TextUtils.isEmpty(value)
        14 -> value != null && (value !is File || value.exists())
        else -> value != null
    }
}
