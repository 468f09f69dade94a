/*
 * Forwards a Boolean result to the owner's fallbackCallback as the second argument, with false
 * first; a null or non-Boolean result makes the cast throw.
 */
package app.notifications

import app.random2.ResultCallback

internal class CallbackAdapter(private val owner: NotificationPermissionFragment) : ResultCallback {
    override fun onResult(result: Any?) {
        val booleanValue = result as Boolean
        owner.fallbackCallback.invoke(
            false,
            booleanValue
        )
    }
}
