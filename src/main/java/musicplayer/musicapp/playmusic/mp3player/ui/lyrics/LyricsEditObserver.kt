/*
 * Adapts a SameItemPredicate into a LiveData Observer that forwards each value to it. Equality and
 * hashCode follow the wrapped function, as Kotlin's SAM adapters do.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.lyrics

import androidx.lifecycle.Observer
import app.functions.SameItemPredicate
import kotlin.jvm.internal.FunctionAdapter
import strings.StringDecoder

class LyricsEditObserver(val function: SameItemPredicate) : Observer<Any?>, FunctionAdapter {
    init {
        StringDecoder.decode("", "")
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any Observer that also exposes a function delegate is compared by that delegate,
        // including instances of other classes.
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = function.hashCode()
}
