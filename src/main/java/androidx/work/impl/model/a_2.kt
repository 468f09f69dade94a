package androidx.work.impl.model

/** The minified name of WorkManager's Dependency row (a work spec and one it waits for). */
typealias a_2 = Dependency
