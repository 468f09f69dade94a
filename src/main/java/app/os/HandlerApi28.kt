/*
 * Makes an asynchronous Handler for a looper; callers must be on API 28 or later.
 */
package app.os

import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi

/** Handler.createAsync, which API 28 has. */
@RequiresApi(28)
object HandlerApi28 {
    @JvmStatic
    fun createAsync(looper: Looper): Handler = Handler.createAsync(looper)
}
