package androidx.lifecycle

/** The name the code gives LifecycleOwner (the minified androidx's name for it). */
typealias s_2 = LifecycleOwner
