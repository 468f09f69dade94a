/*
 * Runs an action shortly after an activity gains window focus. FocusMessageCallback picks the
 * delay from the device maker, the SDK level and the enabled flag. watchFocus builds a main-looper
 * Handler with that callback and shares its reference with a lifecycle observer and a window focus
 * listener. It then posts the current focus state once, so a window that is already focused gets
 * scheduled too.
 */
package app.prefs

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.model2.ImmersiveActivity
import strings.StringDecoder
import dev.android.player.framework.utils.WhenFocusedObserver
import java.util.Locale

object FocusWatcher {

    fun watchFocus(activity: ImmersiveActivity, enabled: Boolean, action: () -> Any?) {
        val handlerRef = kotlin.jvm.internal.Ref.ObjectRef<Handler?>()
        val manufacturer = Build.MANUFACTURER
        // && binds tighter than ||, so isKnownOemDevice alone marks the vendor as restricted, even
        // when the manufacturer string is empty.
        val restrictedVendor = (
            !TextUtils.isEmpty(manufacturer) && (
                manufacturer.lowercase(Locale.getDefault()).contains(StringDecoder.decode("", "")) ||
                    manufacturer.lowercase(Locale.getDefault()).contains(StringDecoder.decode("", "")) ||
                    manufacturer.lowercase(Locale.getDefault()).contains(StringDecoder.decode("", ""))
                ) || DeviceStorageUtils.isKnownOemDevice()
            )
        // The range is inclusive: API 29 through 32.
        val inSdkRange = Build.VERSION.SDK_INT in 29..32

        val focusHandler = WindowFocusHandler(handlerRef)
        val callback = FocusMessageCallback(
            handlerRef,
            restrictedVendor,
            inSdkRange,
            enabled,
            action
        )
        // Filled only after the callback exists, because the Handler takes that callback; both the
        // callback and the listener hold handlerRef and read element when they run.
        handlerRef.element = Handler(Looper.getMainLooper(), callback)
        activity.lifecycle.addObserver(WhenFocusedObserver(handlerRef, activity, focusHandler))

        // Report the current focus state right away
        val grMsg = Message.obtain()
        grMsg.what = 1
        grMsg.obj = activity.hasWindowFocus()
        handlerRef.element?.sendMessage(grMsg)
        activity.window.decorView.viewTreeObserver.addOnWindowFocusChangeListener(focusHandler)
    }
}
