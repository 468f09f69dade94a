package dev.android.player.framework.utils

import android.app.Activity
import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.prefs.WindowFocusHandler
import kotlin.jvm.internal.Ref

/** Ends a focus watch when its screen goes: the focus listener is removed and the pending messages dropped. */
class WhenFocusedObserver(
    val handlerRef: Ref.ObjectRef<Handler?>,
    val activity: Activity,
    val focusHandler: WindowFocusHandler
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        activity.window.decorView.viewTreeObserver.removeOnWindowFocusChangeListener(focusHandler)
        handlerRef.element?.removeCallbacksAndMessages(null)
        handlerRef.element = null
    }
}
