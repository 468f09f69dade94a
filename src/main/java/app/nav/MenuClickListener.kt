/*
 * Opens a genre's more dialog when a list row's menu is clicked.
 */
package app.nav

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import app.album.more.GenreMoreDialog
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.Genre
import ui.adapter.SectionedAdapter

/** Opens the more dialog of the genre at [position] of [adapter]. */
class MenuClickListener(private val adapter: SectionedAdapter<*, *>, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The item is looked up when the click happens. If that row is not a Genre, or the view's
        // context is not an AppCompatActivity, the click does nothing.
        val genre = adapter.getItem(position) as? Genre ?: return
        val activity = view.context as? AppCompatActivity ?: return
        val dialog = GenreMoreDialog()
        // GenreMoreDialog reads the genre back from its arguments under ARG_GENRE, as a
        // Serializable.
        dialog.arguments = Bundle().apply { putSerializable(GenreMoreDialog.ARG_GENRE, genre) }
        DialogManager.showDialog(activity.supportFragmentManager, dialog)
    }
}
