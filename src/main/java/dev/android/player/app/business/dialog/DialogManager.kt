/*
 * Decides whether a new bottom sheet may be shown, given the one already showing. showDialog looks
 * up the showing dialog by TAG in the FragmentManager, falling back to the weak currentDialog
 * reference. A same-class dialog is dismissed and replaced, another BaseBottomSheetDialog is
 * compared through shouldReplace, and anything else, or nothing, lets the new dialog show.
 * commitDialog shows the dialog under TAG and records the weak reference, which the dialogs clear
 * on cancel and dismiss.
 */
package dev.android.player.app.business.dialog

import android.app.Activity
import androidx.fragment.app.FragmentManager
import strings.StringDecoder
import java.lang.ref.WeakReference
import androidx.appcompat.app.AppCompatActivity

/**
 * Dialog 管理器
 * 负责根据级别和布局类型决定 Dialog 的显示
 */
object DialogManager {
    
    /**
     * Every dialog is shown under this single tag, so one findFragmentByTag lookup finds a showing
     * dialog of any class.
     */
    val TAG = StringDecoder.decode("", "")
    
    /**
     * 当前显示的 Dialog 引用
     */
    @JvmField
    var currentDialog: WeakReference<DialogCallback>? = null
    
    /**
     * 获取当前 Dialog
     */
    fun getCurrentDialog(): DialogCallback? = currentDialog?.get()
    
    /**
     * 显示 Dialog（Activity 版本）
     */
    @JvmStatic
    fun showInActivity(activity: Activity?, dialog: BaseBottomSheetDialog) {
        // Activities that are not AppCompatActivity, and null, are ignored without showing
        // anything.
        if (activity is AppCompatActivity) {
            showDialog(activity.getSupportFragmentManager(), dialog)
        }
    }
    
    /** [showInActivity] under the short name some callers use. */
    @JvmStatic
    fun show(activity: Activity, dialog: BaseBottomSheetDialog) = showInActivity(activity, dialog)

    /** [showDialog] under the short name some callers use. */
    @JvmStatic
    fun show(fragmentManager: FragmentManager, dialog: BaseBottomSheetDialog) = showDialog(fragmentManager, dialog)

    /**
     * 显示 Dialog（FragmentManager 版本）
     */
    fun showDialog(
        fragmentManager: FragmentManager,
        newDialog: BaseBottomSheetDialog
    ) {
        // Any exception from lookup, dismiss or show is printed, and the new dialog may not be
        // shown.
        try {
            // 获取当前 Dialog
            val activeDialog: Any? = fragmentManager.findFragmentByTag(TAG)
                ?: currentDialog?.get()
            
            activeDialog?.let { activeD ->
                // 如果是同一类 Dialog，先关闭再显示
                if (activeD.javaClass == newDialog.javaClass) {
                    (activeD as? DialogCallback)?.dismiss()
                    // A same-class dialog is always replaced, whatever its level.
                    commitDialog(fragmentManager, newDialog)
                    return
                }

                // 如果是 BaseBottomSheetDialog 子类，判断是否应该替换
                if (activeD is BaseBottomSheetDialog) {
                    // A refused newcomer is dropped, not queued, because the return below runs
                    // either way.
                    if (shouldReplace(activeD, newDialog)) {
                        commitDialog(fragmentManager, newDialog)
                    }
                    return
                }
            }
            
            // 其余情况直接显示
            commitDialog(fragmentManager, newDialog)
        } catch (e: Exception) {
            // 捕获所有异常，防止崩溃
            e.printStackTrace()
        }
    }

    /**
     * 提交 Dialog
     */
    fun commitDialog(fm: FragmentManager, dialog: BaseBottomSheetDialog) {
        dialog.show(fm, TAG)
        // Held weakly, so this reference alone does not keep a dismissed dialog alive.
        currentDialog = WeakReference(dialog)
    }
    
    /**
     * 判断是否应该替换当前 Dialog
     */
    fun shouldReplace(
        currentDialog: BaseBottomSheetDialog,
        newDialog: BaseBottomSheetDialog
    ): Boolean {
        // Example: current level 0 and new level 0 with the base layout type 3 gives true, leaving
        // both shown; current level 1 and new level 0 gives false.
        val currentLevel = currentDialog.getDefaultMode()
        val newLevel = newDialog.getDefaultMode()
        
        StringDecoder.decode("", "")
        currentDialog.javaClass.toString()
        StringDecoder.decode("", "")
        newDialog.javaClass.toString()
        
        // 优先级更高，不替换
        if (currentLevel > newLevel) {
            StringDecoder.decode("", "")
            return false
        }
        
        // 优先级相同，根据布局类型判断
        if (currentLevel == newLevel) {
            // Only the new dialog's layout type matters: 1 and 4 refuse, 2 dismisses the current
            // dialog and shows the new one, 3 shows both, and any other value refuses.
            return when (newDialog.getLayoutType()) {
                1 -> {
                    // 不显示新的
                    StringDecoder.decode("", "")
                    false
                }
                
                2 -> {
                    // 关闭当前的并显示新的
                    currentDialog.dismiss()
                    StringDecoder.decode("", "")
                    true
                }
                
                3 -> {
                    // 直接显示新的
                    StringDecoder.decode("", "")
                    true
                }
                
                4 -> {
                    // 不显示新的
                    StringDecoder.decode("", "")
                    false
                }
                
                else -> false
            }
        }
        
        // 优先级更低，替换
        currentDialog.dismiss()
        // Reached only when the current level is lower; the current dialog was dismissed just
        // above.
        return true
    }
    
}
