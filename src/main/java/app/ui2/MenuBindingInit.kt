package app.ui2

import android.content.Context
import android.view.LayoutInflater
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewMenuProviderBinding

/** Inflates the menu action view of [PlaceholderView] on first use. */
class MenuBindingInit(private val context: Context, private val kind: Int) : () -> ViewMenuProviderBinding {
    override fun invoke(): ViewMenuProviderBinding = ViewMenuProviderBinding.inflate(LayoutInflater.from(context))
}
