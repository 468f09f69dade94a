package app.concurrent

/** Hands back the result of work the caller has already run (the restore adds favourites in place). */
object CoroutineLauncher {

    fun <T> submit(result: T): T = result
}
