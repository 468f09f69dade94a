/*
 * Suspend step that asks the collector to show its guide dialog, passing no activity and false.
 */
package app.bootstrap

class ShowDorveLioGuideContinuation(
    val owner: BRActivityStateCollector
) {
    suspend fun invokeSuspend(): Any? = owner.showDorveLioGuideDialog(null, false)
}
