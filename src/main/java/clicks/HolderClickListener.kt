package clicks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.nav.AppNavigator
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.Song
import player2.PlayerServiceClient
import ui.adapter.SectionedAdapter

/** Clicks on a list item of the For You components; kind 6 plays the component's songs from the clicked one. */
class HolderClickListener(private val holder: RecyclerView.ViewHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            6 -> {
                val adapter = holder.bindingAdapter as? SectionedAdapter<*, *> ?: return
                val ids = adapter.items.filterIsInstance<Song>().map { it.id }.toLongArray()
                if (ids.isEmpty()) return
                PlayerServiceClient.play(ids, holder.bindingAdapterPosition, 0L, IdType.NA, false)
                AppNavigator.openPlayer(v.context)
            }
        }
    }
}
