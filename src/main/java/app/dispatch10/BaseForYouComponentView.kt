/*
 * Base container that inflates a shared layout into itself, pads itself vertically, and exposes
 * the inflated view binding and its recycler view. The binding comes from a lazy
 * DispatchingSupplier built with this view and the selector 1, so the supplier runs only on first
 * access; binding casts that value to the binding type on every read.
 */
package app.dispatch10

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.media.MediaUtils
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewBaseForYourComponentBinding
import strings.StringDecoder

open class BaseForYouComponentView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * The default lazy mode is synchronized, so the supplier runs at most once even if several
     * threads read binding.
     */
    val bindingLazy = lazy(DispatchingSupplier(this, 1))
    companion object{
        const val INITIAL_VALUE = 0
    }
    init {

        inflate(getContext(), R.layout.view_base_for_your_component, this)
        val d9 = MediaUtils.getViewDimenPx(R.dimen.d_9, this)


        // Bottom padding is read from the d_12 resource; horizontal padding stays zero.
        val d16 = MediaUtils.getViewDimenPx(R.dimen.d_12, this)

        setPadding(0, d9, 0, d16)
    }


    val binding: ViewBaseForYourComponentBinding
        get() = bindingLazy.value as ViewBaseForYourComponentBinding


    val recyclerview: RecyclerView
        get() {
        var scryerrecyclerview = (binding.recyclerView)
        StringDecoder.decode("", "")
        return scryerrecyclerview
    }

}
