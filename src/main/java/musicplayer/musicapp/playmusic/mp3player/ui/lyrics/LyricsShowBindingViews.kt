package musicplayer.musicapp.playmusic.mp3player.ui.lyrics

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import dev.android.player.widget.text.CornersButton
import dev.android.player.lyrics.widget.LrcViewComponent
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogClipContentviewBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogLyricsResetBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentLyricsSearchBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentLyricsShowBinding

// The lyrics screens name the views of their layouts by role; these are the layouts' views under those names.

val FragmentLyricsShowBinding.lrcViewEditMode: LrcViewComponent get() = lrcView
val FragmentLyricsShowBinding.layoutFireBase: LyricsNotFoundView get() = lyricsNotFound
val FragmentLyricsShowBinding.seekBarFlat: SeekBar get() = seekBar
val FragmentLyricsShowBinding.tvCur: TextView get() = firstTitle
val FragmentLyricsShowBinding.tvTotal: TextView get() = secondTitle
val FragmentLyricsShowBinding.tvTitleInfo: TextView get() = first
val FragmentLyricsShowBinding.tvAuthorSoSLy: TextView get() = second
val FragmentLyricsShowBinding.btnFlatFavorite: ImageView get() = imgPlay
val FragmentLyricsShowBinding.btnFlatLater: ImageView get() = forward
val FragmentLyricsShowBinding.btnEdit: ImageView get() = imgPre
val FragmentLyricsShowBinding.btnUpdateLyrics: ImageView get() = imgPause
val FragmentLyricsShowBinding.btnDelLyricsFrag: ImageView get() = closeIcon

val DialogClipContentviewBinding.inputText: AppCompatEditText get() = tvName
val DialogClipContentviewBinding.cancelButton: CornersButton get() = btnCancel
val DialogClipContentviewBinding.confirmButton: CornersButton get() = btnConfirm

val DialogLyricsResetBinding.primaryButton: CornersButton get() = confirmButton
val DialogLyricsResetBinding.secondaryButton: CornersButton get() = cancelButton

val FragmentLyricsSearchBinding.progressBar: ProgressBar get() = searchProgress
val FragmentLyricsSearchBinding.firstImage: ImageView get() = first
val FragmentLyricsSearchBinding.secondImage: ImageView get() = followThisDevice
