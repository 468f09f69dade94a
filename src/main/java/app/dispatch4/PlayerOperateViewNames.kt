package app.dispatch4

import androidx.appcompat.widget.AppCompatImageView
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentNowplayingSubProgressBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewPlayerOperateBinding

/** The player's seek controls (the 10 s forward and back frames). */
val ViewPlayerOperateBinding.controls: FragmentNowplayingSubProgressBinding get() = progressBinding

/** The forward frame's icon, the one PlayerOperateView spins on forward. */
val FragmentNowplayingSubProgressBinding.forwardView: AppCompatImageView get() = firstImage
