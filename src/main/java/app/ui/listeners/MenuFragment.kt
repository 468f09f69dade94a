/*
 * Base fragment that inflates one fixed options menu, keeps a reference to it, and sends item
 * selections to five hooks that do nothing unless a subclass overrides them. Subclasses add their
 * own items in onMenuExtrasCreated, which runs right after inflation. setPlaybackActionEnabled has
 * no effect until onCreateOptionsMenu has stored the menu.
 */
package app.ui.listeners

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import app.AppContextHolder
import app.model2.BaseLazyFragment

abstract class MenuFragment : BaseLazyFragment() {
    /**
     * Null until onCreateOptionsMenu runs; exposed as a plain field for Java callers.
     */
    @JvmField
    var menu: Menu? = null

    open fun onFirstMenuItemSelected() {}

    open fun onSecondMenuItemSelected() {}

    open fun onMenuExtrasCreated(menu: Menu, inflater: MenuInflater) {}

    open fun onThirdMenuItemSelected() {}

    open fun onFourthMenuItemSelected() {}

    open fun onFifthMenuItemSelected() {}

    fun setPlaybackActionEnabled(enabled: Boolean) {
        if (menu != null) {
            // Same item id that onOptionsItemSelected routes to onThirdMenuItemSelected.
            val play = menu!!.findItem(2131361872)
            if (play != null) try {
                val spanString = SpannableString(play.title.toString())
                // Colors the whole title, from index 0 to its length, with one of two color
                // resources chosen by enabled.
                spanString.setSpan(ForegroundColorSpan(if (enabled) AppContextHolder.context.resources.getColor(2131100877) else AppContextHolder.context.resources.getColor(2131099896)), 0, spanString.length, 0)
                play.setTitle(spanString)
                play.setEnabled(enabled)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(2131689484, menu)
        this.menu = menu
        onMenuExtrasCreated(menu, inflater)
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            2131361858 -> onFirstMenuItemSelected()
            2131361859 -> onSecondMenuItemSelected()
            2131361872 -> onThirdMenuItemSelected()
            2131361900 -> onFourthMenuItemSelected()
            2131361901 -> onFifthMenuItemSelected()
        }
        // Returns false even for handled items, so the framework continues its normal handling of
        // the selection.
        return false
    }
}
