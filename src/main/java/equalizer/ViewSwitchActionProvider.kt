/*
 * Toolbar action provider whose action view is the root of a lazily created binding, sized with
 * wrap-content width, plus a badge icon toggle on that binding.
 */
package equalizer

import android.view.View
import android.view.ViewGroup
import app.ui.clicks.ValueSupplier
import dev.android.player.business.service.databinding.ViewSwitchActionProviderBinding
import dev.android.player.business.service.equalizer.EqualizerActivityV2
import androidx.core.view.ActionProvider as b_2

class ViewSwitchActionProvider(context: EqualizerActivityV2) : b_2(context) {

    /**
     * Each use casts the lazy value to ViewSwitchActionProviderBinding, so the supplier must
     * produce that type or a ClassCastException follows.
     */
    val binding = lazy(
        ValueSupplier(context, 8)
    )

    override fun onCreateActionView(): View =
        (binding.value as ViewSwitchActionProviderBinding).root.run {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                View.MeasureSpec.makeMeasureSpec(com.google.android.play.core.appupdate.d_2.r(48), View.MeasureSpec.EXACTLY)
            )
            (binding.value as ViewSwitchActionProviderBinding).root
        }

    /**
     * Reading binding.value creates the binding if needed, so this works even before
     * onCreateActionView has run.
     */
    fun setBadgeVisibility(visible: Boolean) {
        (binding.value as ViewSwitchActionProviderBinding).icon.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
