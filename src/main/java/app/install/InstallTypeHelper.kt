package app.install

import app.dispatch5.InstallReferrerStore

/** How this install came: -1 not known yet, 0 organic, otherwise the kind of campaign its referrer names. */
object InstallTypeHelper {
    @JvmStatic
    fun getInstallType(): Int = InstallReferrerStore.currentValue()
}
