package androidx.work.impl.model

/** The id of one generation of a work item, under the obfuscated name the app's code uses. */
typealias r_2 = WorkGenerationalId
