package app.dispatch4

import com.google.android.material.imageview.ShapeableImageView
import musicplayer.playmusic.audioplayer.base.databinding.ViewBottomPlayerBinding

/** The placeholder cover over the bottom player's art, faded out when a new song's cover comes in. */
val ViewBottomPlayerBinding.fadeView: ShapeableImageView get() = thumbnailArt
