package com.google.auth.oauth2

/** The minified holder of the request names that the request filter keeps ([b]); this checkout names none. */
object n_2 {
    @JvmField
    val b: Set<String> = emptySet()
}
