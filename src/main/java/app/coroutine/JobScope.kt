package app.coroutine

/** The scope that the app's background jobs run in. */
typealias JobScope = kotlinx.coroutines.CoroutineScope
