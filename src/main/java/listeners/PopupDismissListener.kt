package listeners

import android.widget.PopupWindow
import dev.android.player.business.service.equalizer.EqualizerActivity

/** Kind 0: EqualizerActivity's preset popup closed; turns the arrow back and forgets the popup. */
class PopupDismissListener(private val activity: EqualizerActivity, private val kind: Int) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        activity.arrowView?.animate()?.rotation(0f)?.setDuration(300L)?.start()
        activity.popupWindow = null
    }
}
