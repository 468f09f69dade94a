package app.album.more

import androidx.appcompat.app.AppCompatActivity
import app.functional.ValueConsumer
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog

class PlaylistDialogConsumer2(private val activity: AppCompatActivity) : ValueConsumer<List<Any>> {
    override fun accept(bean: List<Any>) {
        AddToPlaylistDialog.launcher.showInFragmentManager(activity.supportFragmentManager, bean, null)
    }
}
