package f0

/** The name the code gives androidx.core's ViewPropertyAnimatorCompat (the minified name for it). */
typealias P_2 = androidx.core.view.ViewPropertyAnimatorCompat
