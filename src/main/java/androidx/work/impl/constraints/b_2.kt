package androidx.work.impl.constraints

/** The minified name of WorkManager's constraints state (met, or not met with a reason). */
typealias b_2 = ConstraintsState
