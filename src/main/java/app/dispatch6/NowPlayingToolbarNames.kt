package app.dispatch6

import app.nowplaying.NowPlayingBusinessFragment
import com.google.android.material.imageview.ShapeableImageView
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewNowplayingToolbarMoreBinding

/** The now-playing toolbar's menu (the "more" layout). */
fun NowPlayingBusinessFragment.getBinding(): ViewNowplayingToolbarMoreBinding = toolbarMoreBinding

/** The mark on the song-info entry, shown while the library store is enabled. */
val ViewNowplayingToolbarMoreBinding.indicator: ShapeableImageView get() = firstImage
