/*
 * Draws rounded-rectangle outlines centred on customWith and customHeight that grow and fade,
 * redrawing itself while any remain in ripples. onDraw both paints and advances each ripple,
 * dropping those whose alpha has reached zero. Detaching clears the list and, through stopRipple,
 * clears running and removes stopRunnable from the handler.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import app.AppContextHolder
import com.google.android.play.core.appupdate.d_2
import musicplayer.musicapp.playmusic.mp3player.R
import app.measurement.tasks.DispatchRunnable

class RippleEffectView(context: Context, attrs: AttributeSet) : View(context, attrs) {
  var ripples: ArrayList<Ripple> = ArrayList()
  var rect: RectF
  var paint: Paint
  var strokeWidth = 6f
  var cornerRadius = 50

  val rippleSpeed = 0.3f
  val maxAlpha = 60
  /**
   * Bound to the constructing thread's Looper, so the view must be created on a thread that has
   * one.
   */
  private val handler: Handler
  /** The handler the ripple's runnables are posted on. */
  val rippleHandler: Handler get() = handler
  var running: Boolean = false
  var customWith = 0
  var customHeight = 0
  var endRadius = 0
  var originRadius = 0f
  val stopRunnable = DispatchRunnable(this, 2)

  init {
    cornerRadius = d_2.r(18)
    strokeWidth = d_2.r(2).toFloat()
    paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = strokeWidth
    paint.color =
      AppContextHolder.context.resources.getColor(R.color.bg_toolbar_tint_player)
    ripples = ArrayList()
    rect = RectF()
    handler = Handler(Looper.myLooper()!!)
  }

  fun clearRipples() {
    ripples.clear()
  }

  fun stopRipple() {
    running = false

    if (handler != null) {
      handler.removeCallbacks(stopRunnable)
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    clearRipples()
    stopRipple()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val it: MutableIterator<Ripple> = ripples.iterator()
    while (it.hasNext()) {
      val ripple = it.next()
      // customWith / 2 is integer division, so a width of 101 centres at 50.
      rect.set(
        customWith / 2 - ripple.radius,
        customHeight / 2 - ripple.radius,
        customWith / 2 + ripple.radius,
        customHeight / 2 + ripple.radius
      )
      // Equal radii would divide by zero, so such a ripple gets alpha 0 and is dropped this frame.
      // With originRadius 10, endRadius 40 and radius 25, alpha is (1 - 15/30) * 60 = 30, and it
      // truncates to 0 once radius passes 39.5.
      if (endRadius == originRadius.toInt()) {
        ripple.alpha = 0
      } else {
        // Fades out as the ripple grows from originRadius toward endRadius.
        ripple.alpha = (
          (1f - (ripple.radius - originRadius) /
            (endRadius - originRadius)) * maxAlpha
          ).toInt()
      }
      paint.alpha = ripple.alpha
      canvas.drawRoundRect(
        rect,
        cornerRadius.toFloat(),
        cornerRadius.toFloat(),
        paint
      )
      // Grown by 0.3 only after drawing, so the ripple is painted at the size its alpha was
      // computed for.
      ripple.radius += rippleSpeed

      if (ripple.alpha <= 0) {
        it.remove()
      }
    }
    // invalidate schedules another onDraw, so the animation continues until the list empties.
    if (ripples.size > 0) {
      invalidate()
    }
  }

  inner class Ripple {
    var radius = 0f
    var alpha = 0
  }
}
