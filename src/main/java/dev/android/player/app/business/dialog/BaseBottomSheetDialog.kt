/*
 * Base bottom sheet fragment that themes its inflater with the current app theme and sets the soft
 * input mode on every start. In onViewCreated it records the root view, configures a lazily built
 * height controller from its arguments, and pads the insets view by the bottom system insets.
 * Dismissal first tries dismiss and falls back to a state-loss dismissal that swallows exceptions;
 * cancel and dismiss both clear DialogManager's current-dialog reference. getDefaultMode and
 * getLayoutType supply the level and layout type that DialogManager.shouldReplace compares.
 * heightController may only be read after onViewCreated has set rootView, because it dereferences
 * rootView and the dialog.
 */
package dev.android.player.app.business.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as c_2
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat as Y_2
import androidx.core.view.OnApplyWindowInsetsListener as s_2
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import app.storage.permission.StoragePermissionDeniedDialog
import strings.StringDecoder

/**
 * BottomSheet 基类
 *
 * 提供：
 * - 软键盘模式与底部 Insets 填充
 * - 高度控制
 * - 安全关闭
 */
abstract class BaseBottomSheetDialog : c_2(), DialogCallback {
    
    companion object {
        /**
         * Argument key read in onViewCreated; when its Boolean is true the sheet peeks at the full
         * content height instead of the ratio cap.
         */
        val ARG_FULL_HEIGHT = StringDecoder.decode("", "")
    }
    
    /**
     * 获取根视图（供子类使用）
     */
    protected var rootView: View? = null
        /**
         * Set only in onViewCreated, so it stays null until the view exists.
         */
        private set
    
    override fun getTheme(): Int {
        return 2132018067
    }

    /**
     * 关闭弹窗，出错时退回到 b()
     */
    fun dismissSafely() {
        try {
            val dialog = dialog
            if (dialog is com.google.android.material.bottomsheet.BottomSheetDialog) {
                val hideable = dialog.behavior.isHideable
            }
            // If dismiss throws, the catch falls back to dismissAllowingStateLoss, which itself
            // swallows any exception.
            dismiss()
        } catch (e: Exception) {
            dismissAllowingStateLoss()
            e.printStackTrace()
        }
    }

    /**
     * 返回需要处理底部 Insets 的视图
     */
    open fun insetsView(): View? {
        return rootView
    }
    
    /**
     * Every view a subclass inflates through this inflater resolves attributes against
     * ThemeManager.themeResId rather than the host's theme.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // 使用当前主题克隆 LayoutInflater
        val originalInflater = super.onGetLayoutInflater(savedInstanceState)
        return originalInflater.cloneInContext(
            ContextThemeWrapper(originalInflater.context, ThemeManager.themeResId)
        )
    }
    
    override fun onStart() {
        super.onStart()
        // Set on each start, because the dialog window exists only after the dialog has been
        // created.
        dialog?.window?.setSoftInputMode(getSoftInputMode())
    }

    /**
     * Declared final so subclasses cannot drop the exception guard that dismissSafely falls back
     * on.
     */
    final override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * 返回软键盘模式
     */
    open fun getSoftInputMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
    }
    
    /**
     * 返回堆叠级别
     */
    override fun getDefaultMode(): Int {
        // Level 0; in shouldReplace, a showing dialog with a higher level blocks a newcomer with a
        // lower one.
        return 0
    }
    
    /**
     * 返回堆叠模式
     */
    override fun getLayoutType(): Int {
        // Layout type 3 lets an equal-level newcomer show without dismissing the current dialog.
        return 3
    }

    /**
     * Returns false only for StoragePermissionDeniedDialog instances; onViewCreated also uses the
     * result as the sheet's hideable flag.
     */
    open fun shouldApplyInsets(): Boolean = this !is StoragePermissionDeniedDialog

    /**
     * 底部高度控制器
     */
    val heightController: BottomSheetHeightController by lazy {
        // Built on first access; the cast of dialog and rootView!! throw if it is read before
        // onViewCreated or on a dialog that is not a BottomSheetDialog.
        @Suppress("UNCHECKED_CAST")
        BottomSheetHeightController(
            (dialog as com.google.android.material.bottomsheet.BottomSheetDialog).behavior as BottomSheetBehavior<View>,
            rootView!!
        )
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.rootView = view
        
        // Missing arguments or a missing key give false, meaning the peek height is capped at
        // heightRatio.
        val useFullHeight = arguments?.getBoolean(ARG_FULL_HEIGHT, false) ?: false
        // Reading the property here triggers the lazy construction, now that rootView is set.
        val controller = heightController
        val applyInsets = shouldApplyInsets()
        controller.behavior.isHideable = applyInsets
        controller.fullHeight = useFullHeight
        // With 0.75 on a 2000 px tall display, the peek height is capped at 1500 px unless
        // fullHeight is true.
        controller.heightRatio = 0.75f
        
        // 设置底部填充
        insetsView()?.let { targetView ->
            ViewCompat.setOnApplyWindowInsetsListener(targetView, BottomPaddingInsetsListener(targetView.paddingBottom))
        }
        
        // The navigation bar is painted black only when Build.MODEL equals the decoded string.
        if (TextUtils.equals(StringDecoder.decode("", ""), Build.MODEL)) {
            dialog?.window?.navigationBarColor = Color.BLACK
        }
    }
    
    override fun onCancel(dialog: DialogInterface) {
        // super is not called here; clearing the reference makes DialogManager see no showing
        // dialog on its next lookup through currentDialog.
        DialogManager.currentDialog?.clear()
        DialogManager.currentDialog = null
    }
    
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DialogManager.currentDialog?.clear()
        DialogManager.currentDialog = null
    }
    
    /**
     * 底部填充Listener
     */
    class BottomPaddingInsetsListener(private val bottomPadding: Int) : s_2 {
        /**
         * Adds the bottom padding captured at construction to the current bottom inset, so
         * repeated dispatches do not stack padding; for example, an original 16 px plus a 48 px
         * inset gives 64 px.
         */
        override fun onApplyWindowInsets(view: View, rootInsetsCompat: Y_2): Y_2 {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            view.toString()
            StringDecoder.decode("", "")
            
            // Uses the bottom of the type-8 insets while that type is visible, otherwise the
            // bottom of the type-2 insets.
            val insets = if (rootInsetsCompat.isVisible(8)) {
                // 键盘显示时
                rootInsetsCompat.getInsets(8).bottom
            } else {
                // 键盘隐藏时
                rootInsetsCompat.getInsets(2).bottom
            }
            view.setPadding(
                view.paddingLeft, view.paddingTop,
                view.paddingRight, insets + bottomPadding
            )
            
            // The insets are returned unconsumed, so child views still receive them.
            return rootInsetsCompat
        }
    }
}
