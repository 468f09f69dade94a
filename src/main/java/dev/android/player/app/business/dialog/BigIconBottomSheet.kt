/*
 * Builds a sheet whose shared layout places an icon above a container. onCreateView inflates that
 * binding and asks the subclass for a content LinearLayout. It adds the content to the container
 * at match-parent width and wrap-content height, then sets the icon from getIconResId. The binding
 * is held only between onCreateView and onDestroyView.
 */
package dev.android.player.app.business.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import dev.android.player.app.business.dialog.databinding.DialogBaseTopBigIconContainerBinding

/**
 * 顶部带大图标的底部弹出窗基类
 * 
 */
abstract class BigIconBottomSheet : BaseBottomSheetDialog() {
    
    /**
     * 子类需要实现此方法来提供大图标资源ID
     * @return 图标资源ID
     */
    abstract fun getIconResId(): Int
    
    /**
     * 子类需要实现此方法来创建内容视图
     * @param inflater LayoutInflater
     * @param container 内容容器，将添加到icon下方
     * @return 内容视图
     */
    abstract fun createContent(inflater: LayoutInflater, container: FrameLayout): LinearLayout
    
    private var binding: DialogBaseTopBigIconContainerBinding? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment attaches the returned root itself.
        binding = DialogBaseTopBigIconContainerBinding.inflate(inflater, container, false)
        
        // 创建内容视图并添加到布局
        val content = createContent(inflater, binding!!.container)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The subclass must return a view with no parent, since addView throws for a view that is
        // already attached.
        binding!!.container.addView(content, params)
        
        // 设置图标
        binding!!.icon.setImageResource(getIconResId())
        
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super, so the fragment does not keep the destroyed view hierarchy
        // reachable.
        binding = null
        super.onDestroyView()
    }
}
