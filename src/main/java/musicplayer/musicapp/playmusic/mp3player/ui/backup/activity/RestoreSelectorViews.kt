/*
 * Gives the restore selector binding two button properties. Each one looks its view up by id under
 * the binding's root every time it is read, so nothing is cached.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityRestoreSelectorBinding

// The views of activity_restore_selector under the names the restore selector uses.

val ActivityRestoreSelectorBinding.searchButton: AppCompatImageButton get() = root.findViewById(R.id.restore_search_button)
/**
 * The property's declared type decides the cast, so a view of another class under this id fails
 * when the property is read.
 */
val ActivityRestoreSelectorBinding.retryButton: AppCompatButton get() = root.findViewById(R.id.restore_retry_button)
