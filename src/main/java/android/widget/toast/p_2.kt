/*
 * A Toast whose overrides forward everything to the wrapped toast, so its state lives there rather
 * than in this instance. setView also gives the view a d_2 context, but only on API 25.
 */
package android.widget.toast

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast

/** A toast that shows [toast]; the views it is given get a [d_2] context. */
class p_2(private val context: Context, private val toast: Toast) : Toast(context) {

    /**
     * Gravity, duration and offsets set through this object read back from the wrapped toast,
     * because both setters and getters forward to it.
     */
    override fun show() = toast.show()

    override fun cancel() = toast.cancel()

    @Deprecated("Deprecated in Java")
    override fun setView(view: View?) {
        toast.view = view
        // Uses the constructor's context when the view has none; a then returns at once for a null
        // view.
        a(view, d_2(view?.context ?: context))
    }

    @Deprecated("Deprecated in Java")
    override fun getView(): View? = toast.view

    override fun setDuration(duration: Int) {
        toast.duration = duration
    }

    override fun getDuration(): Int = toast.duration

    override fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        toast.setGravity(gravity, xOffset, yOffset)
    }

    override fun getGravity(): Int = toast.gravity

    override fun getXOffset(): Int = toast.xOffset

    override fun getYOffset(): Int = toast.yOffset

    override fun setText(resId: Int) = toast.setText(resId)

    override fun setText(s: CharSequence?) = toast.setText(s)

    companion object {
        /** Gives [view] the [context] (Android 7.1, where a late toast throws a bad-token error). */
        @JvmStatic
        fun a(view: View?, context: Context) {
            // On any other API level, or with a null view, the view keeps its own context.
            if (view == null || Build.VERSION.SDK_INT != 25) return
            try {
                // Writes View's private mContext by reflection. Any failure is printed and
                // ignored, and the view keeps its original context.
                val field = View::class.java.getDeclaredField("mContext")
                field.isAccessible = true
                field.set(view, context)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
