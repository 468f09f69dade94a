package musicplayer.musicapp.playmusic.mp3player.ui.edit

/**
 * A tag editor opened for one item: its arguments hold the item's id under [tag] and the text it
 * was opened with under [KEY_ARG].
 */
abstract class EditFragment : BaseEditFragment() {

    companion object Companion {
        @JvmField
        val tag: String = "edit_id"

        @JvmField
        val KEY_ARG: String = "edit_arg"

        @JvmField
        val companion: Companion = this
    }
}
