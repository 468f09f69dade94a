package android.widget.toast

import android.content.Context
import android.view.View
import android.widget.Toast
import java.lang.ref.WeakReference

/**
 * A toast that replaces the one still showing. The companion builds one from a text or a string
 * resource; `g()` (also `f()` and `show()`) shows it.
 */
class ToastCompat(private val toast: Toast) {

    fun g() {
        e?.get()?.cancel()
        e = WeakReference(toast)
        toast.show()
    }

    fun f() = g()

    fun show() = g()

    companion object {
        /** The toast shown last, cancelled when the next one is shown. */
        @JvmField
        var e: WeakReference<Toast>? = null

        /** A toast with [text], made by the app's toast factory and placed where the context (a [b_2]) asks; [shortDuration] picks the short or long duration. */
        @JvmStatic
        fun e(shortDuration: Boolean, context: Context, success: Boolean, text: CharSequence?): ToastCompat {
            val duration = if (shortDuration) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
            val appContext = context.applicationContext ?: context
            val toast = ToastSettings.factory?.make(appContext, text ?: "", duration)
                ?: Toast.makeText(appContext, text ?: "", duration)
            if (context is b_2) toast.setGravity(context.b(), 0, context.a(context, true))
            return ToastCompat(toast)
        }

        @JvmStatic
        fun c(context: Context, resId: Int, success: Boolean): ToastCompat =
            e(true, context, success, context.getText(resId))

        @JvmStatic
        fun b(context: Context, resId: Int): ToastCompat = c(context, resId, true)

        @JvmStatic
        fun d(context: Context, resId: Int, success: Boolean): ToastCompat = c(context, resId, success)

        @JvmStatic
        fun d(context: Context, shortDuration: Boolean, success: Boolean, resId: Int): ToastCompat =
            e(shortDuration, context, success, context.getText(resId))

        @JvmStatic
        fun error(shortDuration: Boolean, context: Context, success: Boolean, text: CharSequence?): ToastCompat =
            e(shortDuration, context, success, text)

        @JvmStatic
        fun makeMessage(shortDuration: Boolean, context: Context, success: Boolean, text: CharSequence?): ToastCompat =
            e(shortDuration, context, success, text)

        @JvmStatic
        fun makeText(context: Context, resId: Int, success: Boolean): ToastCompat = c(context, resId, success)

        /** A message with an action: the action text follows the message; [listener] is not called, as a plain toast takes no taps. */
        @JvmStatic
        fun a(context: Context, message: CharSequence?, actionText: CharSequence?, color: Int, listener: View.OnClickListener?): ToastCompat {
            val text = if (actionText.isNullOrEmpty()) message else android.text.TextUtils.concat(message ?: "", " ", actionText)
            return e(false, context, true, text)
        }
    }
}
