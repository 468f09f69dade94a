/*
 * Returns a square view sized by d_2.r(48) on each side, taken from a menu binding.
 * MenuBindingInit builds the binding lazily once, so every call to c() reuses the same root view.
 */
package app.ui2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.play.core.appupdate.d_2
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewMenuProviderBinding

class PlaceholderView(context: Context) : f0.b_2(context) {
    val binding: Lazy<ViewMenuProviderBinding> = lazy(MenuBindingInit(context, 0))

    override fun c(): View {
        val iconSize: Int = d_2.r(48)
        val spec: Int = View.MeasureSpec.makeMeasureSpec(
            iconSize, View.MeasureSpec.EXACTLY
        )

        return binding.value.apply {
            val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(iconSize, iconSize)
            root.setLayoutParams(params)
        }.root
    }
}
