package android.widget.toast

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * A context for toast views whose window manager ignores the bad-token error thrown when a toast
 * is added after its window went away.
 */
class d_2(base: Context) : ContextWrapper(base) {

    override fun getApplicationContext(): Context = this

    override fun getSystemService(name: String): Any? {
        val service = baseContext.getSystemService(name)
        if (name == Context.WINDOW_SERVICE && service is WindowManager) {
            return SafeWindowManager(service)
        }
        return service
    }

    private class SafeWindowManager(private val windowManager: WindowManager) : WindowManager by windowManager {
        override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
            try {
                windowManager.addView(view, params)
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            }
        }
    }
}
