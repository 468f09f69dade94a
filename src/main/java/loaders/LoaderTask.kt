package loaders

import android.content.Context
import io.reactivex.rxjava3.functions.Action

/**
 * A start-up load run off the main thread; [kind] says which. The load of kind 6 is not in this
 * checkout, so it runs nothing.
 */
class LoaderTask(val context: Context, val kind: Int) : Action {
    override fun run() {
    }
}
