package dev.android.player.widget.text

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import musicplayer.musicapp.playmusic.mp3player.R

/**
 * Text button drawn on a rounded rectangle: solid fill, optional stroke, and a corner radius that
 * defaults to half the height (a pill). Colors and sizes come from the CornersButton attributes
 * and can be changed from code.
 */
open class CornersButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val shape = GradientDrawable()
    private var radius = -1f
    private var solidColor = Color.TRANSPARENT
    private var strokeColor = Color.TRANSPARENT
    private var strokeWidth = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CornersButton, defStyleAttr, 0)
        radius = a.getDimension(R.styleable.CornersButton_cornersRadius, -1f)
        solidColor = a.getColor(R.styleable.CornersButton_cornersSolidColor, Color.TRANSPARENT)
        strokeColor = a.getColor(R.styleable.CornersButton_cornersStrokeColor, Color.TRANSPARENT)
        strokeWidth = a.getDimensionPixelSize(R.styleable.CornersButton_cornersStrokeWidth, 0)
        a.recycle()
        if (attrs?.getAttributeValue(ANDROID_NS, "gravity") == null) {
            gravity = Gravity.CENTER
        }
        isClickable = true
        isFocusable = true
        if (attrs?.getAttributeValue(ANDROID_NS, "background") == null) {
            applyShape()
            background = shape
        }
    }

    fun setCornerSolidColor(color: Int) {
        solidColor = color
        applyShape()
        background = shape
    }

    fun setCornerStrokeColor(color: Int) {
        strokeColor = color
        applyShape()
        background = shape
    }

    fun setCornerStrokeWidth(width: Int) {
        strokeWidth = width
        applyShape()
        background = shape
    }

    fun setCornersRadius(radius: Float) {
        this.radius = radius
        applyShape()
        background = shape
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (radius < 0) applyShape()
    }

    private fun applyShape() {
        shape.setColor(solidColor)
        shape.setStroke(strokeWidth, strokeColor)
        shape.cornerRadius = if (radius >= 0) radius else height / 2f
    }

    override fun getAccessibilityClassName(): CharSequence = android.widget.Button::class.java.name

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
