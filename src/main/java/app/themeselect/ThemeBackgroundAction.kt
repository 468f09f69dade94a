/*
 * Handles a click on a background item for a ThemeListFragment. It passes the picked background up
 * to the parent fragment, together with the current theme key from the list's view model. A null
 * background does nothing, and a receiver that is not a ThemeListFragment makes the cast throw.
 */
package app.themeselect

import kotlin.jvm.internal.FunctionReferenceImpl
import musicplayer.playmusic.audioplayer.themes.bean.Background

class ThemeBackgroundAction(
    arity: Int,
    val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : Function2<Background?, Int, Unit> {

    override fun invoke(p1: Background?, p2: Int) {
        val background = p1
        val position = p2

        val fragment = receiver as ThemeListFragment
        val count = ThemeListFragment.spanCount

        if (background != null) {
            // Only a ThemeSelectFragment parent handles the selection
            val parent = fragment.parentFragment
            val act = parent as? ThemeSelectFragment
            if (act != null) {
                val themeKey = fragment.viewModel.themeKey
                act.onBackgroundSelected(themeKey, background)
            }
        }
    }
}
