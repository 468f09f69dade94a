/*
 * Keeps a BottomSheetBehavior's peek height in step with a view's measured height. Each time the
 * view attaches, it registers a global layout listener that sets the peek height to the measured
 * height. That height is capped at heightRatio of the display height unless fullHeight is set. On
 * detach the listener is removed; heightRatio and fullHeight are read on every layout pass, so
 * changes apply at the next layout.
 */
package dev.android.player.app.business.dialog

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.min

/**
 * BottomSheet 高度控制器
 * 
 * View attach 时注册全局布局监听，detach 时移除
 */
class BottomSheetHeightController(
    val behavior: BottomSheetBehavior<View>,
    view: View
) {
    
    /**
     * 高度比例（0.0-1.0），默认 0.75
     */
    var heightRatio: Float = 0.75f
    
    /**
     * 是否完整高度
     * 
     * true：显示完整内容高度
     * false：限制在 heightRatio 屏幕高度内
     */
    var fullHeight: Boolean = false
    
    /**
     * 全局布局监听器，根据内容高度设置 peek 高度
     */
    inner class HeightLayoutListener(
        private val view: View,
        private val behavior: BottomSheetBehavior<View>
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Example: on a 2400 px display with ratio 0.75 the cap is 1800, so a measured 2000 gives
         * 1800 and a measured 900 gives 900.
         */
        override fun onGlobalLayout() {
            // 计算最大高度
            val maxHeight = (view.context.resources.displayMetrics.heightPixels * heightRatio).toInt()
            
            // 应用高度限制
            if (fullHeight) {
                // 完整高度：显示所有内容
                behavior.peekHeight = view.measuredHeight
            } else {
                // 限制高度：最大不超过 maxHeight
                behavior.peekHeight = min(view.measuredHeight, maxHeight)
            }
        }
    }
    
    /**
     * 当 View 从窗口 detach 时，清理布局监听器
     */
    inner class AttachStateListener(
        private val behavior: BottomSheetBehavior<View>
    ) : View.OnAttachStateChangeListener {
        private var layoutListener: HeightLayoutListener? = null
        
        override fun onViewAttachedToWindow(v: View) {
            // View 附加到窗口时，注册监听器
            if (layoutListener == null) {
                // Detach clears the field, so each attach after a detach creates a fresh listener.
                layoutListener = HeightLayoutListener(v, behavior)
            }
            v.viewTreeObserver.addOnGlobalLayoutListener(layoutListener!!)
        }
        
        override fun onViewDetachedFromWindow(v: View) {
            // View 从窗口 detach 时，清理监听器
            v.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener!!)
            // The listener removed just above is the same instance added on attach, so the
            // observer releases it.
            layoutListener = null
        }
    }
    
    init {
        // Registered once at construction; no layout listener runs until the view attaches.
        view.addOnAttachStateChangeListener(AttachStateListener(behavior))
    }
}
