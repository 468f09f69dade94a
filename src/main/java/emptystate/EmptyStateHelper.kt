package emptystate

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Puts the content view into a frame together with its empty, loading and error views, in the
 * content's place in its parent; the caller switches their visibility.
 */
object EmptyStateHelper {
    @JvmStatic
    fun attach(content: View, emptyView: View?, loadingView: View?, errorView: View?): FrameLayout {
        val parent = content.parent as? ViewGroup
        val frame = FrameLayout(content.context)
        if (parent != null) {
            val index = parent.indexOfChild(content)
            val params = content.layoutParams
            parent.removeView(content)
            parent.addView(frame, index, params)
        } else {
            frame.layoutParams = content.layoutParams
        }
        frame.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        for (state in listOf(emptyView, loadingView, errorView)) {
            if (state != null) {
                (state.parent as? ViewGroup)?.removeView(state)
                frame.addView(state, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
        return frame
    }
}
