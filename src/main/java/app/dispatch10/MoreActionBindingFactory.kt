package app.dispatch10

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemMoreActionViewBinding

/** Inflates the content of a more-action item into [parent] the first time the item needs it. */
class MoreActionBindingFactory(
    private val context: Context,
    private val parent: ViewGroup,
    private val kind: Int
) : () -> ItemMoreActionViewBinding {
    override fun invoke(): ItemMoreActionViewBinding {
        return ItemMoreActionViewBinding.inflate(LayoutInflater.from(context), parent, true)
    }
}
