/*
 * A settings row built on ConstraintLayout with a leading icon, a heading, a summary, a trailing
 * extra icon and a progress stub. XML attributes are applied once in init, and after that owners
 * drive the row through its setters. The extra icon doubles as the busy indicator through
 * setRotating, and any ObjectAnimator kept in its tag is cancelled on detach. The summary has two
 * styles, and setWarmDescription and setDescription each fully overwrite the drawable, text size
 * and top margin that the other sets.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat

import binding.SixViewBinding

import dimens.dimension
import dimens.dimensionPixelSize

import musicplayer.musicapp.playmusic.mp3player.R

import strings.StringDecoder

import theme.resolveColor

import util.isLayoutRtl
import util.setRotating

import views.ViewFinder

class BackupOperationView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Inflates view_backup_operation and requires all eight children, throwing a
     * NullPointerException that names the missing resource. The barrier and the two guidelines are
     * only checked for presence. In the binding, first is the summary, second the extra icon,
     * third the leading icon and fifth the heading.
     */
    private val binding = StringDecoder
        .decode("", "")
        .let { tag ->
            LayoutInflater.from(context).inflate(R.layout.view_backup_operation, this)
            ViewFinder.findChildView(R.id.barrier, this) as Barrier? ?: throw NullPointerException(tag + resources.getResourceName(R.id.barrier))
            ViewFinder.findChildView(R.id.guideline, this) as Guideline? ?: throw NullPointerException(tag + resources.getResourceName(R.id.guideline))
            val summary = ViewFinder.findChildView(R.id.summary, this) as TextView? ?: throw NullPointerException(tag + resources.getResourceName(R.id.summary))
            val extraIcon = ViewFinder.findChildView(R.id.extra_icon, this) as ImageView? ?: throw NullPointerException(tag + resources.getResourceName(R.id.extra_icon))
            val icon = ViewFinder.findChildView(R.id.icon, this) as ImageView? ?: throw NullPointerException(tag + resources.getResourceName(R.id.icon))
            val progress = ViewFinder.findChildView(R.id.progress, this) as ViewStub? ?: throw NullPointerException(tag + resources.getResourceName(R.id.progress))
            val heading = ViewFinder.findChildView(R.id.heading, this) as TextView? ?: throw NullPointerException(tag + resources.getResourceName(R.id.heading))
            ViewFinder.findChildView(R.id.text_end, this) as Guideline? ?: throw NullPointerException(tag + resources.getResourceName(R.id.text_end))
            SixViewBinding(this, summary, extraIcon, icon, progress, heading, 3)
        }

    lateinit var inflatedView: View

    var initialized = false

    init {
        // Attributes are read only when inflated from XML; a row created in code keeps the
        // layout's defaults until its setters are called.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.BackupOperationView)
            try {
                // In the styleable, index 3 is the icon, 4 the title, 0 the description and 2 the
                // extra icon. A resource id of 0 means unset and is skipped.
                a.getResourceId(3, 0)
                    .let {
                        if (it != 0) {
                            setIcon(it)
                        }
                    }
                a.getString(4)?.let { setTitle(it) }
                a.getString(0)
                    ?.let { setDescription(it) }
                a.getResourceId(2, 0)
                    .let {
                        if (it != 0) {
                            setExtraIcon(it)
                        }
                    }
                // Defaults to true, so the leading icon is tinted with tintsPrimaryLight unless
                // the attribute explicitly turns tinting off.
                a.getBoolean(5, true).let {
                    if (it) {
                        (binding.third as ImageView).setColorFilter(
                            context.resolveColor(
                                R.attr.tintsPrimaryLight
                            ), PorterDuff.Mode.SRC_IN)
                    }
                }
                // Defaults to -1, and only positive values are applied, so 0 or an absent value
                // keeps the layout's maxLines.
                a.getInteger(1, -1)
                    .takeIf { it > 0 }?.let {
                        (binding.first as TextView).maxLines = it
                    }
            } finally {
                // Done in finally so the TypedArray is released even if one of the setters throws.
                a.recycle()
            }
        }

        // Tighter letter spacing on small screens
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        // Both dimensions must be exceeded to keep the default spacing. For example, 720x1280 px
        // keeps it, while 480x854 px gets 0.05 because its width is not above 480. The check uses
        // raw pixels, not dp.
        if (!(screenWidth > 480 && screenHeight > 800)) {
            (binding.first as TextView).letterSpacing = 0.05f
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The extra icon's tag may hold its rotation animator; cancelling it here stops the
        // animation once the row leaves the window.
        val animator = (binding.second as ImageView).tag
        if (animator is ObjectAnimator) {
            animator.cancel()
        }
    }

    fun setTitle(title: CharSequence) {
        (binding.fifth as TextView).text = title
    }

    fun setTitleColor(color: Int) {
        (binding.fifth as TextView).setTextColor(color)
    }

    fun setIcon(@DrawableRes icon: Int) {
        (binding.third as ImageView).setImageResource(icon)
    }

    fun setWarmDescription(description: CharSequence?) {
        // setCompoundDrawablesWithIntrinsicBounds uses absolute left and right, so in RTL the icon
        // goes in the right slot to stay at the start of the text.
        val layoutDirectionAtCompat = isLayoutRtl()
        if (layoutDirectionAtCompat) {
            (binding.first as TextView).setCompoundDrawablesWithIntrinsicBounds(0,
                0,
                R.drawable.warm_round_error_line,
                0)
        } else {
            (binding.first as TextView).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.warm_round_error_line,
                0
                ,0,
                0
            )
        }
        with(binding.first as TextView) {
            text = description
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                dimension(R.dimen.dimen_14, this@BackupOperationView)
            )
            // Assigning the modified params back makes the new margin take effect in layout.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = dimensionPixelSize(R.dimen.dimen_7, this@BackupOperationView)
            layoutParams = params
        }
    }

    /**
     * Restores the plain style: it clears the warning drawable, uses the 16 text size and sets the
     * top margin to 0.
     */
    fun setDescription(description: CharSequence?) {
        with(binding.first as TextView) {
            text = description
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                dimension(R.dimen.dimen_16, this@BackupOperationView)
            )
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = 0
            layoutParams = params
        }
    }

    fun setDescriptionColor(color: Int) {
        (binding.first as TextView).setTextColor(color)
    }

    /**
     * The spinner is the extra icon itself, so any extra icon that was set is what rotates.
     */
    fun setProgressVisible(visible: Boolean) {
        (binding.second as ImageView).setRotating(visible)
    }

    fun setExtraIcon(@DrawableRes icon: Int) {
        (binding.second as ImageView).setImageResource(icon)
    }

    /**
     * A null drawable clears the extra icon.
     */
    fun setExtraIcon(icon: Drawable?) {
        (binding.second as ImageView).setImageDrawable(icon)
    }

    /**
     * The themed actionBarItemBackground, if the theme defines it, becomes the icon's background
     * to give tap feedback; if not, the current background is kept.
     */
    fun setExtraIconClickListener(listener: View.OnClickListener) {
        val value = TypedValue()
        val found = context.theme.resolveAttribute(R.attr.actionBarItemBackground, value, true)
        if (found) {
            (binding.second as ImageView).background = ContextCompat.getDrawable(context, value.resourceId)
        }
        (binding.second as ImageView).setOnClickListener(listener)
    }
}
