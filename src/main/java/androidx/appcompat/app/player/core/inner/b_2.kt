package androidx.appcompat.app.player.core.inner

/** The minified name of the wrapped player (its tag, prepared flag and prepared listener). */
typealias b_2 = MediaPlayerWrapper
