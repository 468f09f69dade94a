package musicplayer.musicapp.playmusic.mp3player.ui.lyrics

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import dev.android.player.widget.text.CornersButton
import dev.android.player.lyrics.widget.LrcViewComponent
import dev.android.player.lyrics.widget.LrcViewContext
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewEmptyNotResultLrcBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentNowplayingContainerBinding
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

// The lyrics view's parts under the names the lyrics screen uses.
val LrcViewComponent.lrcContext: LrcViewContext get() = lrcViewContext
val LrcViewComponent.noLrcView: TextView get() = emptyTextView
val LrcViewComponent.indicatorMark: ImageView get() = playButton
val LrcViewComponent.indicatorTime: TextView get() = indicatorText
val LrcViewComponent.indicatorLayout: View get() = indicatorView

/** Moves the lyrics to the line playing at [position] (ms). */
fun LrcViewComponent.scrollToPosition(position: Long) = seekTo(position)

/** The now playing container's overlay frame, where the full screen lyrics go. */
val FragmentNowplayingContainerBinding.frLyrics: FrameLayout get() = secondFrame

/** The song's title and artist lines of the lyrics page, under the names of the page's other handlers. */
val FragmentLyricsShowBinding.fourthText: TextView get() = first
val FragmentLyricsShowBinding.thirdText: TextView get() = second

// The "no lyrics" view's parts, under the names of the lyrics page.
val ViewEmptyNotResultLrcBinding.topSpace: LinearLayout get() = container5
val ViewEmptyNotResultLrcBinding.ivEmpty: ImageView get() = image5
val ViewEmptyNotResultLrcBinding.tvEmptyTitle: TextView get() = text2
val ViewEmptyNotResultLrcBinding.btnSearchBy: LinearLayout get() = container4
val ViewEmptyNotResultLrcBinding.tvSearchHint: TextView get() = text5
val ViewEmptyNotResultLrcBinding.btnCheckNetwork: LinearLayout get() = container1
