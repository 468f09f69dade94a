package android.widget.toast

import app.dispatch10.ToastOffsetProvider

/** Where toasts go when the context does not say. */
object i_2 {
    @JvmField
    val a: b_2 = ToastOffsetProvider()
}
