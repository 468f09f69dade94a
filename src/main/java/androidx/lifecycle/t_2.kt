package androidx.lifecycle

/** The name the code gives Lifecycle (the minified androidx's name for it). */
typealias t_2 = Lifecycle
