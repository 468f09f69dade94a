/*
 * Wraps an inflated preview layout with a cover image and two text lines. Each property writes
 * straight into the child views: visibility, width and gravity on both texts, and constraint bias
 * on one text or the other. Every setter edits the views first and stores the field last, so a
 * getter returns the last value assigned, not what the view currently holds.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewPlayerThemePreviewImageBinding
import musicplayer.musicapp.playmusic.mp3player.view.MusicShapeableImageView

class PlayerThemePreviewImageView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val binding = ViewPlayerThemePreviewImageBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kotlin initializers skip custom setters. This default and the ones below reach the views
     * only once the property is assigned, and until then the texts keep their inflated visibility.
     */
    var textVisible: Boolean = false
        set(value) {
            if (value) {
                binding.apply {
                    secondText.visibility = View.VISIBLE
                    firstText.visibility = View.VISIBLE
                }
            } else {
                binding.apply {
                    secondText.visibility = View.GONE
                    firstText.visibility = View.GONE
                }
            }
            field = value
        }

    var maxWidth: Int = 0
        set(value) {
            binding.apply {
                // ConstraintLayout reads a width of 0 as match-constraint, so maxWidth = 0
                // stretches both texts between their constraints instead of collapsing them.
                // Reassigning the params makes each view request a new layout.
                val layoutParams = secondText.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = value
                secondText.layoutParams = layoutParams
                val firstLayoutParams = firstText.layoutParams as ConstraintLayout.LayoutParams
                firstLayoutParams.width = value
                firstText.layoutParams = firstLayoutParams
            }
            field = value
        }

    fun setTitle(title: String) {
        binding.secondText.text = title
    }

    fun setArtist(artist: String) {
        binding.firstText.text = artist
    }

    val coverView: MusicShapeableImageView
        get() = binding.previewImage

    /**
     * Only the title line (secondText) follows this and horizontalBias. The artist line is moved
     * by artistHorizontalBias.
     */
    var verticalBias: Float = 0.6f
        set(value) {
            val layoutParams = binding.secondText.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.verticalBias = value
            binding.secondText.layoutParams = layoutParams
            field = value
        }

    var horizontalBias: Float = 0.5f
        set(value) {
            val layoutParams = binding.secondText.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.horizontalBias = value
            binding.secondText.layoutParams = layoutParams
            field = value
        }

    var artistHorizontalBias: Float = 0f
        set(value) {
            val layoutParams = binding.firstText.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.horizontalBias = value
            binding.firstText.layoutParams = layoutParams
            field = value
        }

    var textGravity: Int = Gravity.START
        set(value) {
            binding.apply {
                secondText.gravity = value
                firstText.gravity = value
            }
            field = value
        }


}
