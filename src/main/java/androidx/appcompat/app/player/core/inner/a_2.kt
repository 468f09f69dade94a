package androidx.appcompat.app.player.core.inner

/** The minified name of the wrapped player that reports its completion. */
typealias a_2 = MediaPlayerWrapper
