package app.coroutine

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/** The job that app-wide coroutine scopes are made with: one failing child does not cancel the others. */
object ScopeContexts {
    @JvmStatic
    fun create(): CompletableJob = SupervisorJob()
}
