/*
 * Provides a fragment whose view is a parent-filling FrameLayout, with a red centered message
 * added only when AnalyticsBridge.instance is null. After view creation it issues a request
 * through AnalyticsBridge.service2 when that service exists, with an empty completion block.
 */
package app.placeholder

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.analytics2.AnalyticsBridge
import strings.StringDecoder

class RetryPlaceholderFragment : Fragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Skipped entirely when service2 is null.
        AnalyticsBridge.service2?.also {
            it.request(StringDecoder.decode("", ""), false) {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The returned view is always this container; only its content depends on the instance
        // check.
        return FrameLayout(requireContext()).also { layout ->
            layout.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Without an instance the container shows a centered error message
            if (AnalyticsBridge.instance == null) {
                // Wrap-content text at 15sp, centered by both its own gravity and the FrameLayout
                // layout gravity.
                TextView(requireActivity()).apply {
                    this.text = text
                    setTextColor(Color.RED)
                    textSize = 15f
                    gravity = Gravity.CENTER
                    layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        gravity = Gravity.CENTER
                    }.also {
                        // This assignment sets the text the user finally sees.
                        this.text = StringDecoder.decode("", "")
                    }
                }.also {
                    layout.addView(it)
                }
            }
        }
    }
}
