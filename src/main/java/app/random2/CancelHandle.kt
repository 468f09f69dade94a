package app.random2

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

/** A registered result launcher, kept so it can be launched later and unregistered when done. */
class CancelHandle<I>(private val launcher: ActivityResultLauncher<I>) : ActivityResultLauncher<I>() {

    override val contract: ActivityResultContract<I, *>
        get() = launcher.contract

    override fun launch(input: I, options: ActivityOptionsCompat?) {
        launcher.launch(input, options)
    }

    override fun unregister() {
        launcher.unregister()
    }
}
