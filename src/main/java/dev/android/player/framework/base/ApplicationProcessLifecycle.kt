/*
 * Tells whether the app is in the foreground by checking that the process-wide lifecycle from
 * ProcessLifecycleOwner has reached STARTED, through one shared instance.
 */
package dev.android.player.framework.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/** Whether the app's process has a started screen. */
class ApplicationProcessLifecycle private constructor() {

    val isForeground: Boolean
        get() = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    companion object {
        @JvmStatic
        val instance: ApplicationProcessLifecycle = ApplicationProcessLifecycle()
    }
}
