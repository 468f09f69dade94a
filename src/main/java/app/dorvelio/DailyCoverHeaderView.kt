package app.dorvelio

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import app.media.MediaUtils
import app.prefs.RoundRectOutlineProvider
import app.util5.RangeUtils.Companion.coerceInFloat
import kotlin.math.max
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewDetailDailyCoverHeaderBinding
import musicplayer.musicapp.playmusic.mp3player.view.MusicShapeableImageView
import strings.StringDecoder

class DailyCoverHeaderView(context: Context) : FrameLayout(context, null) {
    // Animation state
    var currentRotation = 0f
    var translationOffset = 0f
    var baseScrollY = 0
    var lastUpdateTime: Long = 0
    val throttleInterval: Long = 16 // 60fps

    // Action bar height of the current theme, resolved on first use
    val actionBarSizeLazy: Lazy<Int> = lazy {
        val typedValue = TypedValue()
        if (context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            TypedValue.complexToDimensionPixelSize(typedValue.data, context.resources.displayMetrics)
        } else 0
    }

    val binding: ViewDetailDailyCoverHeaderBinding

    /** The image that shows the daily cover. */
    fun getIconWidget(): android.widget.ImageView = binding.coverImage
    val translationDistance: Float

    init {
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        binding = ViewDetailDailyCoverHeaderBinding.inflate(LayoutInflater.from(context), this, true)
        setLayoutParams(params)

        // Prepare 3D smash cover
        val badgeImage = binding.badgeImage
        val playImage = binding.playImage
        badgeImage.rotation = -MAX_ROTATION
        playImage.rotation = MAX_ROTATION
        translationDistance =
            MediaUtils.getViewDimen(R.dimen.torn_soda_premium, this) // Initialize translation distance

        // Same translation distance
        badgeImage.translationX = -translationDistance
        playImage.translationX = translationDistance

        StringDecoder.i("", "")

        val overrodePixels =
            MediaUtils.getViewDimen(R.dimen.sb_fade_length_2, this)

        val outlineProvider: ViewOutlineProvider = RoundRectOutlineProvider(overrodePixels)
        badgeImage.setOutlineProvider(outlineProvider)
        badgeImage.setClipToOutline(true)

        StringDecoder.i("", "")

        val overridesPixels =
            MediaUtils.getViewDimen(R.dimen.sb_fade_length_2, this)

        val outlineProvider1: ViewOutlineProvider = RoundRectOutlineProvider(overridesPixels)
        playImage.setOutlineProvider(outlineProvider1)
        playImage.setClipToOutline(true)
    }

    /**
     * Updates rotation, translation, scale and alpha of the cover views
     * based on the cover container's position on screen.
     */
    fun updateCoverAnimation() {
        // Throttle updates to 60fps (16ms interval)
        val currentTime = System.currentTimeMillis()
        if ((currentTime - lastUpdateTime < throttleInterval)) return
        lastUpdateTime = currentTime

        val coverContainerLocation = IntArray(2)
        val coverGradientView: View = binding.gradientStrokeView
        val coverRenderView: View = binding.gradientStrokeView
        val coverLeftView: View = binding.badgeImage
        val coverRightView: View = binding.playImage


        coverGradientView.getLocationOnScreen(coverContainerLocation)

        val gradientStrokeViewBottom: Int =
            coverContainerLocation[1] + coverRenderView.getHeight()

        // Initialize baseScrollY on first call
        if ((baseScrollY == 0)) {
            baseScrollY = gradientStrokeViewBottom
        }

        StringDecoder.i("", "")

        val actionBarSize: Int = this.actionBarSize

        // Calculate scroll progress for animation
        // Progress goes from 0 (initial) to 1 (when gradientStrokeViewBottom = top navbar)
        // baseScrollY is the initial bottom value, actionBarSize is where it should reach
        val headerScrolledBy = baseScrollY - actionBarSize
        val smashCoverScrolledBy = gradientStrokeViewBottom - actionBarSize
        val smashCoverTranslateRange = headerScrolledBy - smashCoverScrolledBy
        val smashCoverTranslateProgress =
            if ((headerScrolledBy > 0)) (smashCoverTranslateRange / headerScrolledBy.toFloat()) else 0f

        val normalizedProgress =
            smashCoverTranslateProgress.coerceInFloat(0f, 1f)

        // Apply rotation animation for cover images:
        // full rotation at the initial position, no rotation once the cover
        // has moved further than the threshold
        val rotationDistanceThreshold: Int =
            com.google.android.play.core.appupdate.d_2.r(30)

        // headerDistance: how far the cover has moved up from its initial position
        val headerDistance = baseScrollY - gradientStrokeViewBottom
        var rotateProgress: Float

        // rotateProgress: 0 = full rotation (initial position), 1 = no rotation (beyond threshold)
        if ((headerDistance > rotationDistanceThreshold)) {
            rotateProgress = 1f
        } else {
            // Within threshold: map distance to progress
            rotateProgress =
                (headerDistance / rotationDistanceThreshold.toFloat()).coerceInFloat(
                    0f,
                    1f
                )
        }
        currentRotation = (MAX_ROTATION * (1f - rotateProgress))

        // Translation follows the rotation: full distance at full rotation
        val currentRotation1 = currentRotation
        translationOffset = (translationDistance * (1f - rotateProgress))

        coverLeftView.setRotation(-currentRotation1)
        coverRightView.setRotation(currentRotation1)

        // Keep original translation (gap) - cover stays in place but moves apart
        coverLeftView.setTranslationX(-translationOffset)
        coverRightView.setTranslationX(translationOffset)

        // Alpha decreases from 1 to 0 as the progress grows
        val alpha = max(0f, 1.0f - normalizedProgress * 1.5f)
        // Scale decreases down to 0.8 as the progress grows
        val scale = max(0.8f, 1.0f - normalizedProgress * 0.2f)

        StringDecoder.i("", "")

        coverGradientView.setScaleX(scale)
        coverGradientView.setScaleY(scale)
        coverGradientView.setAlpha(alpha)
        coverLeftView.setScaleX(scale)
        coverLeftView.setScaleY(scale)
        coverLeftView.setAlpha(alpha)
        coverRightView.setScaleX(scale)
        coverRightView.setScaleY(scale)
        coverRightView.setAlpha(alpha)
    }

    @get:JvmName("iconWidgetValue")
    val iconWidget: ImageView
        get() {
            val imageView: MusicShapeableImageView = binding.coverImage
            return imageView
        }

    /**
     * Sets the translation Z of the cover container.
     */
    fun setCoverTranslationZ(translationZ: Float) {
        binding.gradientStrokeView.setTranslationZ(translationZ)
    }

    /**
     * Get action bar size for animation calculations.
     */
    private val actionBarSize: Int
        get() = actionBarSizeLazy.value

    companion object {
        init {
            StringDecoder.i("", "")
        }

        private const val MAX_ROTATION = 5f
    }
}
