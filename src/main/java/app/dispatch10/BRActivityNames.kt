package app.dispatch10

import android.widget.LinearLayout
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityBrBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRLoginView

/** The account panel, shown only while there is a network. */
val ActivityBrBinding.statusView: BRLoginView get() = loginView

/** The backup and restore actions. */
val ActivityBrBinding.actionView: LinearLayout get() = contentLayout
