/*
 * Foldable FAQ row. Tapping answerLayout opens it: a lazily created FaqAnswerView is added to
 * questionLayout, which is animated in height and gets an expanded background. The next tap closes
 * the row again. setData fills the text and icon and takes the item number, which it also copies
 * to the answer view. Unfolding first folds every other open SongDeleteDialog in the same parent.
 * It then adds the answer view once, animates questionLayout from 1 px to its measured height,
 * logs an event and calls unfoldListener. Folding animates the height back to 1 px and swaps the
 * collapse icon.
 */
package app.faq

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.battery.BatteryOptimizationHelper
import app.dispatch10.DispatchingSupplier
import app.prefs.ViewUtils
import app.typeface.SharedHelpers
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FaqFoldViewBinding
import startup.StartupTasks
import strings.StringDecoder

class SongDeleteDialog(context: Context) : LinearLayout(context, null) {
    /**
     * True while collapsed; unfold reads it to choose between opening and closing, and to find
     * open siblings.
     */
    var folded = true
    /**
     * Copied into the answer view in setData and used as the base of the unfold log label.
     */
    var number = 0
    var iconResId: Int? = null
    /** Where the FAQ screen was opened from; handed on when an answer jumps to another screen. */
    var source: String? = null
    @JvmField var openIndex = -1
    var unfoldListener: ((SongDeleteDialog) -> Unit)? = null

    @JvmField val binding =
        FaqFoldViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Built on first access through DispatchingSupplier; the cast throws if the supplied object
     * isn't a FaqAnswerView. In setData it is first touched just after number is set, so creation
     * there copies the right value.
     */
    private val faqAnswerView by lazy {
        (DispatchingSupplier(this, 6)() as FaqAnswerView).apply {
            number = this@SongDeleteDialog.number
        }
    }
    /**
     * Read once, on first use in setData or unfold.
     */
    private val onlyShowBrLazy = kotlin.lazy {
        StartupTasks.shouldUseDefaultDispatching(context)
    }
    private val onlyShowBr by onlyShowBrLazy

    init {
        // Acts as a toggle, since unfold folds a row that is already open.
        binding.answerLayout.setOnClickListener {
            unfold(this)
        }
    }

    /**
     * Measures questionLayout with its current content and shrinks it to 1 px over the default 200
     * ms. It also clears the expanded background. The answer view stays attached, so the next
     * unfold doesn't add it again.
     */
    fun fold() {
        folded = true
        background = null
        binding.apply {
            val (_, height) = ViewUtils.measureFixedWidth(questionLayout)
            animateHeight(questionLayout, height, 1)
            collapseIcon.setImageResource(R.drawable.vector_faq_collapse)
        }
    }

    /**
     * data.major is the string resource for contentText, minor the drawable for expandIcon, and
     * patch the item number.
     */
    fun setData(data: IntTriple) {
        binding.apply {
            val textView = contentText
            val view = dividerView
            textView.setText(data.major)
            expandIcon.setImageResource(data.minor)
            iconResId = data.minor
            number = data.patch
            faqAnswerView.number = number
            val resId = iconResId
            // The divider is hidden for the battery item, and also for the delete item when
            // onlyShowBr is true.
            if (resId != null && resId == R.drawable.vector_faq_battery) {
                view.visibility = View.GONE
            }
            if (onlyShowBr) {
                val resId22 = iconResId
                if (resId22 != null && resId22 == R.drawable.vector_faq_delete) {
                    view.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sets the flag only, with no animation, background or icon change, unlike fold.
     */
    fun setFold(fold: Boolean) {
        folded = fold
    }

    fun setOnUnFoldListener(listener: (SongDeleteDialog) -> Unit) {
        unfoldListener = listener
    }

    companion object {
        /**
         * Builds an int animator from start to end whose every frame sets target's height through
         * HeightAnimatorUpdateListener. listener is handed to AnimationEndListener, and duration
         * defaults to 200 ms.
         */
        fun animateHeight(
            target: ViewGroup,
            start: Int,
            end: Int,
            listener: (() -> Unit)? = null,
            duration: Long = 200L
        ) {
            ValueAnimator.ofInt(`start`, `end`).apply {
                addUpdateListener(HeightAnimatorUpdateListener(target))
                addListener(AnimationEndListener(listener))
                setDuration(duration)
                start()
            }
        }

        fun unfold(songDeleteDialog: SongDeleteDialog) {
            if (songDeleteDialog.folded) {
                // The row must be attached to a ViewGroup parent, or this cast throws.
                val parentGroup = songDeleteDialog.parent as ViewGroup
                // Only one item stays open: fold every other unfolded sibling
                for (i in 0 until parentGroup.childCount) {
                    val child = parentGroup.getChildAt(i) ?: throw IndexOutOfBoundsException()
                    if (child is SongDeleteDialog && child.folded.not()) {
                        child.fold()
                    }
                }
                songDeleteDialog.apply {
                    folded = false
                    background = context.getDrawable(R.drawable.shape_faq_expanded)
                    binding.apply {
                        val viewGroup = questionLayout
                        val asnwerView = faqAnswerView
                        // Adds the answer view only on the first unfold; the height is forced to 1
                        // px first so the layout starts collapsed before the animation grows it.
                        if (viewGroup.indexOfChild(asnwerView) == -1) {
                            (viewGroup.layoutParams as ViewGroup.LayoutParams).apply {
                                this.height = 1
                                viewGroup.layoutParams = this
                            }
                            val layoutParams =
                                LinearLayout.LayoutParams(-1, -2)
                            viewGroup.addView(asnwerView, layoutParams)
                        }
                        // Measured after the answer view is attached, so the target includes it;
                        // e.g. content measuring 300 px animates the height from 1 to 300.
                        val (_, viewGroupHeight) = ViewUtils.measureFixedWidth(viewGroup)
                        animateHeight(viewGroup, 1, viewGroupHeight, {
                            faqAnswerView
                        })
                        collapseIcon.setImageResource(R.drawable.vector_faq_expand)
                        val number11 = faqAnswerView
                        // The log label starts from the item number. For the battery answer a
                        // suffix chosen by the optimization state is added, and a prefix chosen by
                        // onlyShowBr goes in front.
                        var string = number.toString()
                        if (number11 is FaqBatteryAnswerView) {
                            var string2 =
                                if (BatteryOptimizationHelper.isOptimizationEnabled(context)) "" else ""
                            string = "$string$string2"
                        }
                        val typeStr =
                            if (onlyShowBr) "" else ""
                        SharedHelpers.logEvent(
                            StringDecoder.decode("", ""),
                            "$typeStr$string"
                        )
                        // Invoked right after the animation starts, not when it ends.
                        unfoldListener?.invoke(songDeleteDialog)
                        return
                    }
                }
            } else {
                // An open row is folded by the same tap.
                songDeleteDialog.fold()
            }
        }
    }
}
