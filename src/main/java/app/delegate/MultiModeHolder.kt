package app.delegate

import android.content.Context
import android.widget.Toast
import io.reactivex.rxjava3.functions.Consumer
import strings.StringDecoder

/**
 * The app's many-purpose holder: with a [key] it holds a named value ([value]); with a context and a
 * [mode] it is a Consumer that tells the user the result of a task: 4 whether the ringtone was set,
 * 6 that renaming the playlist failed.
 */
class MultiModeHolder private constructor(
    @JvmField val key: String?,
    private val context: Context?,
    private val mode: Int,
) : Consumer<Any> {

    constructor(key: String) : this(key, null, 0)

    constructor(context: Context, mode: Int) : this(null, context, mode)

    @JvmField
    @Volatile
    var value: Any? = null

    override fun accept(result: Any) {
        val ctx = context ?: run { value = result; return }
        val message = when (mode) {
            4 -> if (result == false) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            6 -> StringDecoder.decode("", "")
            else -> return
        }
        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
    }
}
