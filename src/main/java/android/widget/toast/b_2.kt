package android.widget.toast

import android.content.Context

/** Where a toast is shown: [b] is its gravity and [a] its vertical offset in pixels. */
interface b_2 {
    fun a(context: Context, z: Boolean): Int

    fun b(): Int
}
