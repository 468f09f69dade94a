package M0

/** The deferred tab step of the now playing container under its minified name (target, position, kind 2, tab view). */
typealias l_2 = app.dispatch9.DeferredActionRunnable
