/*
 * Suspend step that asks the collector for its return-from-background dialog check, passing no
 * activity.
 */
package app.bootstrap

class CheckReturnFromBackgroundContinuation(
    val owner: BRActivityStateCollector
) {
    suspend fun invokeSuspend(): Any? = owner.checkReturnFromBackgroundShowDialog(null)
}
