package app.sort.dialog

import musicplayer.musicapp.playmusic.mp3player.business.sort.SortSelectionItemView

/** Hands the sort dialog's [handler] the option whose item was selected. */
class SelectionCallback(
    private val handler: Function2<Any?, Any?, Any?>,
    private val itemView: SortSelectionItemView,
    private val option: SortOption
) : () -> Any? {
    override fun invoke(): Any? = handler(itemView, option)
}
