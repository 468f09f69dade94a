/*
 * A bottom sheet asks the user to pick one of three ratings and any of four reason boxes, then
 * saves a rate and logs analytics events. createContentView stores the binding and onViewCreated
 * wires everything to it. On the first layout pass, the reasons area (flexLayout) is measured into
 * cachedHeight and collapsed unless rateBox2 or rateBox1 is checked. From then on, rating taps
 * animate that area between zero and cachedHeight through heightAnimator. Submitting saves on the
 * IO dispatcher, sets ratingSubmitted, logs the choices and dismisses. onDestroyView cancels the
 * animation, releases the binding and logs an extra event if nothing was submitted.
 */
package app.dispatch3

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.toast.ToastCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.library.db.RateRepository
import app.typeface.SharedHelpers
import app.typeface.TypefaceCache
import dorvelio.DorveLioUtils
import dev.android.player.app.business.dialog.BindingBottomSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogDailyRecommendRateBinding
import strings.StringDecoder

/**
 * Bottom sheet dialog for rating Daily Recommend playlist
 */
class DailyRecommendRateDialog : BindingBottomSheet() {

    /**
     * Holds the views from createContentView until onDestroyView and is null outside that span, so
     * every !! read assumes the view still exists.
     */
    var binding: DialogDailyRecommendRateBinding? = null
    /**
     * Full height of flexLayout from the first layout pass. Zero means it has not been measured
     * yet, and the rating listeners skip animating until it is set.
     */
    var cachedHeight = 0
    /**
     * Kept so that a new rating tap or view destruction can cancel the running animation before
     * another starts.
     */
    var heightAnimator: ValueAnimator? = null
    /**
     * Set only after the rate is saved, so onDestroyView can tell a close without submitting apart
     * from one with a submit.
     */
    var ratingSubmitted = false

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        return DialogDailyRecommendRateBinding.inflate(
            inflater,
            container,
            false
        ).also { binding = it }.root
    }

    override fun onDestroyView() {
        // Cancelled before the binding is released so no further frame resizes a view that is
        // being torn down.
        heightAnimator?.cancel()
        heightAnimator = null

        super.onDestroyView()
        binding = null

        if (!ratingSubmitted) {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        val root: View = binding!!.root

        // Once laid out, fix the reason boxes' widths and set up the reasons area
        root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once so this setup runs on a single layout pass; later layouts, such
                // as those caused by the height animation, would otherwise refit widths and
                // remeasure.
                root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val binding = this@DailyRecommendRateDialog.binding!!

                fitCheckBoxWidth(binding.rateBox3)
                fitCheckBoxWidth(binding.rateBox4)
                fitCheckBoxWidth(binding.rateBox5)
                fitCheckBoxWidth(binding.rateBox6)

                // Set flex layout height for the first time
                if (cachedHeight == 0) {
                    // Read before the collapse below, while the area still has its laid-out
                    // height; for example, 240 px stays the expand target from then on.
                    cachedHeight = binding.flexLayout.height

                    if (!binding.rateBox2.isChecked && !binding.rateBox1.isChecked) {
                        // Neither of the first two ratings is checked, collapse flex
                        (binding.flexLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                            topToBottom = binding.titleView.id
                            height = 0
                            binding.flexLayout.layoutParams = this
                        }
                    }

                    // Shown only after its height has been captured and, if needed, set to zero,
                    // so it first appears at its starting size.
                    binding.flexLayout.isVisible = true

                    (binding.button.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        // Anchors the button under the reasons area so the button moves as the
                        // area's height animates.
                        topToBottom = binding.flexLayout.id
                        binding.button.layoutParams = this
                    }
                }
            }
        })

        val binding = binding!!

        // Shows the checked or unchecked icon of a rating option and keeps only one option checked
        fun bindRateOption(box: CheckBox, checkedIconRes: Int, uncheckedIconRes: Int, otherBoxes: Array<CheckBox>) {
            box.setOnCheckedChangeListener { _, isChecked ->
                box.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    if (isChecked) checkedIconRes else uncheckedIconRes,
                    0,
                    0
                )
                // Unchecking another box fires that box's own listener, which resets its icon and
                // starts its own animation. This listener then cancels that animation and starts
                // one with the same target.
                if (isChecked) {
                    for (other in otherBoxes) {
                        other.isChecked = false
                    }
                }
                // The reasons open for the first two ratings and close for the last
                if (cachedHeight != 0) {
                    heightAnimator?.cancel()
                    heightAnimator = ValueAnimator.ofInt(binding.flexLayout.height, if (binding.rateBox2.isChecked || binding.rateBox1.isChecked) cachedHeight else 0).apply {
                        duration = 200L
                        addUpdateListener(AnimationUpdateListener(binding.flexLayout, 0))
                        start()
                    }
                }
            }
        }

        // Each rating lists the other two so that at most one of the three is checked. The numbers
        // are the checked and then the unchecked icon resources.
        bindRateOption(binding.rateBox2, 2131755047, 2131755046, arrayOf(binding.rateBox1, binding.rateBox7))
        bindRateOption(binding.rateBox1, 2131755049, 2131755048, arrayOf(binding.rateBox2, binding.rateBox7))
        bindRateOption(binding.rateBox7, 2131755051, 2131755050, arrayOf(binding.rateBox2, binding.rateBox1))

        // Reason boxes are independent of each other. The first call sets the font for the current
        // state before any tap.
        for (box in listOf(binding.rateBox3, binding.rateBox4, binding.rateBox5, binding.rateBox6)) {
            updateTypeface(box, box.isChecked)
            box.setOnCheckedChangeListener { _, isChecked ->
                updateTypeface(box, isChecked)
            }
        }

        binding.button.setOnClickListener { clickedView ->
            lifecycleScope.launch {
                // The save runs off the main thread, and the rest of the coroutine resumes on the
                // lifecycle scope's main dispatcher once it finishes.
                withContext(Dispatchers.IO) {
                    val context = clickedView.context
                    val date = DorveLioUtils.getCurrentDate()
                    RateRepository.saveRate(context, 1, date)
                }

                // Set before dismissal so onDestroyView skips its not-submitted event.
                ratingSubmitted = true
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                with(this@DailyRecommendRateDialog.binding!!) {
                    // Logs at most one rating event, picking the first checked box in the order
                    // rateBox2, rateBox1, rateBox7, and logs none if no rating was chosen. Each
                    // checked reason box then adds its own event, from zero to four in total.
                    when {
                        rateBox2.isChecked -> SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        rateBox1.isChecked -> SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        rateBox7.isChecked -> SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                    if (rateBox3.isChecked) {
                        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                    if (rateBox4.isChecked) {
                        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                    if (rateBox5.isChecked) {
                        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                    if (rateBox6.isChecked) {
                        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                }

                ToastCompat.b(view.context, R.string.msg_thanks).g()
                dismissSafely()
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        private fun fitCheckBoxWidth(checkBox: CheckBox) {
            // Called from the first layout pass, so this is the laid-out width. Fixing it means a
            // later font change by updateTypeface leaves the box's width unchanged.
            val textWidth = checkBox.width

            checkBox.updateLayoutParams { width = textWidth }
            checkBox.setPadding(0, 0, 0, 0)
        }

        // Picks the checked or unchecked font for a reason box
        private fun updateTypeface(box: CheckBox, checked: Boolean) {
            val fontName = if (checked) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
            // If the lookup returns null, the box keeps its current typeface.
            val typeface = TypefaceCache.TypefaceLookup.getCachedTypeface(box.context, fontName)
            if (typeface != null) {
                box.typeface = typeface
            }
        }
    }
}
