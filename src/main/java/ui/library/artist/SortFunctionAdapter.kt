/*
 * Forwards sort selections to an ArtistsFragment. It also exposes that forwarding as a function
 * reference, so equality and hashing follow the target fragment rather than the adapter instance.
 */
package ui.library.artist

import dev.android.player.framework.storage.sort.data.SortStatus
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import app.sort.dialog.SortDialogFragment
import strings.StringDecoder

class SortFunctionAdapter(private val fragment: ArtistsFragment) : SortDialogFragment.OnSortSelectedListener,
    FunctionAdapter {

    override fun onSortSelection(status: SortStatus) {
        fragment.onSortSelection(status)
    }

    /**
     * A new reference with arity 1, bound to the fragment, is built on every call. equals and
     * hashCode both compare these references, so two adapters wrapping the same fragment are
     * treated as equal.
     */
    override fun getFunctionDelegate(): Function<*> {
        val propertyName = StringDecoder.decode("", "")
        val invokeMethod = StringDecoder.decode("", "")

        return FunctionReferenceImpl(
            1,
            fragment,
            ArtistsFragment::class.java,
            propertyName,
            invokeMethod,
            0,
        )
    }

    override fun equals(other: Any?): Boolean =
        other is SortDialogFragment.OnSortSelectedListener && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
