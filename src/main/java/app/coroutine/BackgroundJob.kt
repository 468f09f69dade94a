package app.coroutine

/** The callback that an ad loader's background work reports to; it is handed on to the loader as is. */
interface BackgroundJob
