package f0

import android.content.Context
import android.view.View
import androidx.core.view.ActionProvider

/**
 * The minified name of androidx [ActionProvider] that the decompiled providers extend; [c] is its
 * onCreateActionView under the minified name.
 */
abstract class b_2(context: Context) : ActionProvider(context) {

    abstract fun c(): View

    override fun onCreateActionView(): View = c()
}
