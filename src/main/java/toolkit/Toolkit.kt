package toolkit

import android.content.Context

/** Start-up toolkit set up by the splash screen once the package check passes. */
object Toolkit {
    class Options {
        var level: Int = 0
        var active: Boolean = false
        var enabled: Boolean = false
    }

    @JvmStatic
    var options: Options? = null

    @JvmStatic
    fun init(context: Context, options: Options) {
        this.options = options
    }
}
