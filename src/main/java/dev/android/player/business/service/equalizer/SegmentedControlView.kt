/*
 * Row of segment tabs with a sliding indicator drawn behind them. The indicator is added before
 * the tab row so it sits underneath. Its width and translation come from the measured tab widths:
 * it takes the selected tab's width and moves by the sum of the tabs before it, mirrored when
 * rightAligned. Callers set tabCount and selectedIndex and then call refreshView, which marks the
 * selected tab and sizes and places the indicator.
 */
package dev.android.player.business.service.equalizer

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.iterator
import app.prefs.ViewUtils
import equalizer.CustomSegmentView
import player2.PlayerAttrs

class SegmentedControlView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    val tabLayout: LinearLayout
    private val indicatorView: View
    @JvmField var tabCount = 0
    @JvmField var selectedIndex = 0
    @JvmField var tabSelectedListener: ((Int) -> Unit)? = null

    private var rightAligned = false

    init {
        tabLayout = LinearLayout(context)

        tabLayout.orientation = LinearLayout.HORIZONTAL
        tabLayout.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        indicatorView = View(context)
        indicatorView.layoutParams = LayoutParams(
            0, LayoutParams.MATCH_PARENT
        )
        indicatorView.setClipToOutline(false)

        val array =
            context.obtainStyledAttributes(attrs, PlayerAttrs.ATTRS_SECONDARY, 0, 0)

        indicatorView.setBackground(array.getDrawable(0))

        array.recycle()

        // Alignment is first taken from the direction known at construction, then refreshed in
        // onRtlPropertiesChanged once the view is attached.
        setRightAligned(ViewUtils.isRtl(this))

        addView(indicatorView)
        addView(tabLayout)
    }


    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)

        if (isAttachedToWindow()) {
            setRightAligned(ViewUtils.isRtl(this))
        }
    }

    private fun updateIndicatorWidth() {
        if (tabCount <= 0 || tabLayout.getChildCount() == 0) {
            return
        }

        // A zero width means layout has not happened yet; the posted updateTabs repeats this check
        // on a later loop, so it keeps retrying until the tabs have a size.
        if (tabLayout.getChildAt(0).getWidth() <= 0) {
            // Tabs are not laid out yet, retry once they are
            post { updateTabs(this) }
            return
        }

        val indicatorWidth: Int
        if (tabLayout.getChildCount() != 0) {
            indicatorWidth = tabLayout.getChildAt(selectedIndex).getWidth()
        } else {
            indicatorWidth = getWidth()
        }

        val params: FrameLayout.LayoutParams =
            indicatorView.getLayoutParams() as FrameLayout.LayoutParams
        params.width = indicatorWidth
        indicatorView.setLayoutParams(params)

        updateIndicator(false)
    }

    fun setRightAligned(rightAligned: Boolean) {
        this.rightAligned = rightAligned
        updateIndicatorWidth()
    }

    fun setOnTabSelectedListener(listener: (Int) -> Unit) {
        tabSelectedListener = listener
    }

    fun setBadgeVisible(visible: Boolean) {
        // Needs at least two tabs, and the second must be a CustomSegmentView or the cast fails.
        if (1 >= tabLayout.getChildCount()) {
            return
        }

        val view: View = tabLayout.getChildAt(1)
        (view as CustomSegmentView).setBadgeVisibility(visible)
    }

    fun setIndicatorDrawable(background: Drawable?) {
        indicatorView.setBackground(background)
        updateIndicatorWidth()
    }

    /** Brings the tabs' selection and the indicator's width up to date. */
    fun refreshView() = updateTabs(this)

    fun updateSelection() {
        val iterator: Iterator<View> = tabLayout.iterator()

        var i = 0
        while (iterator.hasNext()) {
            val tab: View = iterator.next()
            tab.setSelected(i == selectedIndex)
            i++
        }
    }

    fun updateIndicator(animate: Boolean) {
        // Nothing happens when there are no tabs or when selectedIndex has no matching child.
        if (tabCount <= 0 || tabLayout.getChildCount() <= selectedIndex) {
            return
        }

        val selectedTab: View = tabLayout.getChildAt(selectedIndex)

        val params: FrameLayout.LayoutParams =
            indicatorView.getLayoutParams() as FrameLayout.LayoutParams
        params.width = selectedTab.getWidth()
        indicatorView.setLayoutParams(params)

        var translationX = 0.0f
        // Example: tab widths 100, 120 and 80 with selectedIndex 2 give an indicator width of 80
        // and a translation of 220, or -220 when right-aligned.
        for (i in 0 until selectedIndex) {
            translationX += tabLayout.getChildAt(i).getWidth().toFloat()
        }

        if (rightAligned) {
            translationX = -translationX
        }

        // Animated moves run for 200 ms; setting the translation directly jumps without animation.
        if (animate) {
            indicatorView.animate().translationX(translationX).setDuration(200).start()
        } else {
            indicatorView.setTranslationX(translationX)
        }
    }

    companion object {
        private fun updateTabs(view: SegmentedControlView) {
            view.updateSelection()
            view.updateIndicatorWidth()
        }
    }
}
