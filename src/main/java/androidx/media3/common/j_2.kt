package androidx.media3.common

/** The minified name of media3's FlagSet (the events sent in one listener iteration). */
class j_2(@JvmField val flags: FlagSet)
