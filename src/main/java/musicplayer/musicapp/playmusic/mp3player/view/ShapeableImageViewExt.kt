/*
 * An image view that, while ViewEffects reports its feature enabled, keeps the image and
 * background drawables itself instead of handing them to the base class. onDraw paints the kept
 * background, then the kept image, then the base content. Each draw catches and prints its own
 * exception, so one failing drawable does not stop the others. onLayout stretches both kept
 * drawables to the full view size. When the feature is off, the setters go to the base class.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import app.prefs.ViewEffects
import com.google.android.material.imageview.ShapeableImageView

open class ShapeableImageViewExt
@JvmOverloads
constructor(
  context: Context,
  attributeSet: AttributeSet
) : ShapeableImageView(
  context,
  attributeSet,
  DEFAULT_FLAG
  ) {

  private companion object {
    const
    val
    DEFAULT_FLAG: Int = 0
  }

  // Painted by onDraw itself while the view effect is enabled
  private var
  imageDrawable: Drawable? = null
  private var
  backgroundDrawable: Drawable? = null

  final override
  fun
  onDraw(
    canvas: Canvas
  ) {
    try {
      backgroundDrawable?.draw(canvas)
    }
    catch (e: Exception) {
      e.printStackTrace()
    }
    try {
      imageDrawable?.draw(canvas)
    }
    catch (e: Exception) {
      e.printStackTrace()
    }
    super.onDraw(canvas)
  }

  final override
  fun
  onLayout(
    changed: Boolean,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int
  ) {
    super.onLayout(
      changed, left, top, right, bottom
    )
    imageDrawable?.setBounds(
      0, 0,
      width, height
    )
    backgroundDrawable?.setBounds(
      0, 0,
      width, height
    )
  }

  override
  fun
  setImageDrawable(
    image: Drawable?
  ) {
    image.toString()
    if (ViewEffects.isFeatureEnabled()) {
      this.imageDrawable = image
      // A newly kept drawable has no bounds until onLayout sets them, so without a layout pass it
      // would draw at zero size.
      requestLayout()
      invalidate()
    }
    else super.setImageDrawable(image)
  }

  override
  fun
  setBackground(
    background: Drawable?
  ) {
    if (ViewEffects.isFeatureEnabled()) {
      this.backgroundDrawable = background
      requestLayout()
      invalidate()
    }
    else super.setBackground(background)
  }

}
