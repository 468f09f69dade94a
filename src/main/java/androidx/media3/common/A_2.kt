package androidx.media3.common

/** A minified media3 value that UiActionRunnable's three-argument constructor takes and does not read. */
class A_2
