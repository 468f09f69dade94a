/*
 * Draws a rounded-corner content area with a drop shadow around it. The constructor reads the
 * shadow and corner attributes, pads the flagged sides so the shadow fits, and picks a layer type.
 * onSizeChanged derives the content rectangle that dispatchDraw uses to paint the shadow, draw the
 * children into a layer and erase their corners. The view's tag holds the scale animator, so the
 * tag is reserved for it.
 */
package musicplayer.musicapp.playmusic.mp3player.view.shadow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.shadow.ShadowPaints
import kotlin.math.abs
import kotlin.math.max
import kotlin.properties.Delegates
import app.res.ids.StyleableIds

class ShadowLayout : ConstraintLayout {
  private var shadowColor = 0
  private var shadowRadius = 0f
  var shadowDx = 0f
  var shadowDy = 0f
  private var cornerRadius = 0f
  private val shadowPaint: Paint
  private val contentPaint: Paint
  private var mXfermode: PorterDuffXfermode by Delegates.notNull()
  private var useHardwareLayer = false

  constructor(ctx: Context, attr: AttributeSet) : super(ctx, attr, 0) {
    shadowPaint = ShadowPaints.createShadowPaint(this, Color.WHITE)
    ShadowPaints.createShadowPaint(this, Color.RED)
    contentPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)

    val ta = ctx.obtainStyledAttributes(attr, StyleableIds.shadowLayout)
    try {
      shadowColor = ta.getColor(6, Color.BLACK)
      shadowRadius = ta.getDimension(7, com.google.android.play.core.appupdate.d_2.q(0f))
      shadowDx = ta.getDimension(4, 0f)
      shadowDy = ta.getDimension(5, 0f)
      cornerRadius = ta.getDimension(3, com.google.android.play.core.appupdate.d_2.q(0f))
      // Bit flags for which sides get padding: 1 is top, 2 right, 4 bottom and 8 left, and the
      // default of 15 pads all four sides.
      cornerFlags = ta.getInt(8, 15)
      useHardwareLayer = ta.getBoolean(0, false)
    } finally {
      ta.recycle()
    }
    mXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    // Computed once: a radius of 10 with dx 2 and dy 6 gives max(12, 16) = 16. Later changes to
    // shadowDx, shadowDy or cornerRadius leave the padding unchanged.
    val offset = max(shadowRadius + abs(shadowDx), shadowRadius + abs(shadowDy)).toInt()
    setPadding(
      if (cornerFlags and 8 == 8) offset else 0,
      if (cornerFlags and 1 == 1) offset else 0,
      if (cornerFlags and 2 == 2) offset else 0,
      if (cornerFlags and 4 == 4) offset else 0
    )

    // Software layer on API 29 or when the hardware layer is not enabled
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || !useHardwareLayer)
      setLayerType(View.LAYER_TYPE_SOFTWARE, Paint().apply {
        isAntiAlias = true
        isDither = true
        isFilterBitmap = true
        flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG
      })
    else
      setLayerType(View.LAYER_TYPE_HARDWARE, null)
  }

  /**
   * This initializer runs before the constructor body, so the attribute value read there replaces
   * the default.
   */
  private var cornerFlags = 15
  private val path: Path = Path()
  private var mContentRF: RectF by Delegates.notNull()

  override fun dispatchDraw(canvas: Canvas) {
    // shadow is disabled, just draw it
    if (!shadowEnable) {
      super.dispatchDraw(canvas)
      return
    }

    canvas.save()
    shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
    canvas.drawRoundRect(mContentRF, cornerRadius, cornerRadius, shadowPaint)

    ShadowPaints.applyShadowStyle(shadowPaint)
    canvas.restore()

    // Children are drawn into this offscreen layer, so the DST_OUT pass below removes pixels only
    // from them and not from the shadow already on the canvas.
    canvas.saveLayer(mContentRF, contentPaint)
    super.dispatchDraw(canvas)

    // calculate the bounds path
    path.addRect(mContentRF, Path.Direction.CW)
    path.addRoundRect(mContentRF, cornerRadius, cornerRadius, Path.Direction.CW)
    // Under EVEN_ODD the overlap of the rectangle and the rounded rectangle cancels out, leaving
    // only the corner areas outside the rounding to be erased.
    path.fillType = Path.FillType.EVEN_ODD

    // clip content corners
    shadowPaint.xfermode = mXfermode
    shadowPaint.isAntiAlias = true;
    shadowPaint.isDither = true;
    shadowPaint.isFilterBitmap = true;
    shadowPaint.flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG

    canvas.drawPath(path, shadowPaint)
    ShadowPaints.applyShadowStyle(shadowPaint)
    // Both add calls append to the path, so without this reset the path would grow on every frame.
    path.reset()
    canvas.restore()
  }

  var shadowEnable = true
    set(value) {
      field = value
      postInvalidate()
    }

  override fun onDetachedFromWindow() {
    cancelAnimator()
    super.onDetachedFromWindow()
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // The content bounds exclude the shadow padding. Because the delegate is notNull, dispatchDraw
    // throws if it runs with the shadow enabled before this is first set.
    mContentRF = RectF(
      paddingLeft.toFloat(),
      paddingTop.toFloat(),
      (w - paddingRight).toFloat(),
      (h - paddingBottom).toFloat()
    )
  }

  fun cancelAnimator() {
    val existAnimator = tag
    if (existAnimator is ViewPropertyAnimator) {
      existAnimator.cancel()
    }
    tag = null
  }

  /**
   * Keeps one animator in the tag and retargets it on repeated calls. cancelAnimator clears it,
   * and detaching from the window cancels it.
   */
  fun animateScale(duration: Long, scale: Float) {
    var existingAnimator = tag
    if (existingAnimator !is ViewPropertyAnimator) {
      existingAnimator = animate()
      tag = existingAnimator
    }

    existingAnimator.scaleX(scale).scaleY(scale).setDuration(duration).start()
  }

  fun setCornerRadius(size: Float) {
    cornerRadius = size
    postInvalidate()
    requestLayout()
  }
}
