/*
 * Makes the rate options act like a radio group. A checked box is locked, gets its selected
 * background and unchecks every other box in the group. The listener then animates the dialog's
 * flex area open or closed through AnimationUpdateListener mode 0, and updates the submit button.
 * It reads and replaces the dialog's heightAnimator and cachedHeight.
 */
package app.dispatch3

import android.animation.ValueAnimator
import android.widget.CheckBox
import android.widget.CompoundButton

// Updates a rate option's look, the feedback area height and the submit button state
class RateCheckedListener(
    val checkedBox: CheckBox,
    val bgResId: Int,
    val defaultBgResId: Int,
    val otherBoxes: Array<CheckBox>,
    val owner: DailyRecommendRateDialog
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(b: CompoundButton?, isCheck: Boolean) {
        val dlg = owner
        // Disabling a checked box stops a tap from unchecking it. It is re-enabled when another
        // box's listener unchecks it and this runs with isCheck false.
        checkedBox.isEnabled = !isCheck
        checkedBox.background = checkedBox.context.getDrawable(if (isCheck) bgResId else defaultBgResId)
        if (isCheck) { otherBoxes.forEach { it.isChecked = false } }

        val showFlex = dlg.binding!!.rateBox2.isChecked || dlg.binding!!.rateBox1.isChecked
        val ch = dlg.cachedHeight
        // A cachedHeight of 0 skips the animation entirely. For example, with a cachedHeight of
        // 300, a current height of 0 and rateBox1 checked, the area animates from 0 to 300 over
        // 200 ms.
        if (ch != 0) {
            val flex = dlg.binding!!.flexLayout
            // Cancelling the previous animator keeps two animators from writing competing heights.
            dlg.heightAnimator?.cancel()
            val from = flex.height
            val to = if (showFlex) ch else 0
            if (from != to) {
                ValueAnimator.ofInt(from, to).apply {
                    duration = 200L
                    addUpdateListener(AnimationUpdateListener(flex, 0))
                    start()
                }.also { dlg.heightAnimator = it }
            }
        }
        // Options 1, 2 and 7 enable submit, and the disabled button is drawn at half opacity.
        dlg.binding!!.button.isEnabled = dlg.binding!!.rateBox2.isChecked || dlg.binding!!.rateBox1.isChecked || dlg.binding!!.rateBox7.isChecked
        dlg.binding!!.button.alpha = if (dlg.binding!!.button.isEnabled) 1.0f else 0.5f
    }
}
