/*
 * Base bottom sheet that inflates a shared container with a top image and an icon, then adds each
 * subclass's content view inside it. onCreateView sets up the icon and image, and the binding
 * lives until onDestroyView clears it.
 */
package dev.android.player.app.business.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.battery.BatteryOptimizationDialog
import app.dispatch3.ViewClickListener
import dev.android.player.app.business.dialog.databinding.DialogBaseTopIconContainerBinding

abstract class TopIconDialogFragment : BaseBottomSheetDialog() {
    private var binding: DialogBaseTopIconContainerBinding? = null

    /** Image resource shown as the top icon. */
    protected abstract fun getIconResId(): Int

    /**
     * By default only a BatteryOptimizationDialog instance returns true, so other subclasses hide
     * the icon unless they override this.
     */
    protected open fun isDismissible(): Boolean = this is BatteryOptimizationDialog

    open fun onViewBound(root: View) {}

    protected abstract fun createContentView(
        inflater: LayoutInflater,
        container: FrameLayout?
    ): LinearLayout

    /**
     * Throws if called before onCreateView or after onDestroyView, because binding is null then.
     */
    final override fun insetsView(): View? = binding!!.content

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBaseTopIconContainerBinding.inflate(inflater, container, false)
        // The container is passed only as the parent for inflation, and the returned layout must
        // not be attached yet, or the addView below throws.
        val contentLayout = createContentView(inflater, binding!!.container)
        binding!!.container.addView(
            contentLayout,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        binding!!.icon.visibility = if (!isDismissible()) View.GONE else View.VISIBLE
        // The listener is set even when the icon is GONE.
        binding!!.icon.setOnClickListener(ViewClickListener(this, 12))
        binding!!.image.setImageResource(getIconResId())
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val NONE: Int = 0
    }
}
