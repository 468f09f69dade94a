package androidx.lifecycle

/** The name the code gives DefaultLifecycleObserver (the minified androidx's name for it). */
typealias d_2 = DefaultLifecycleObserver
