package t0

/** The minified value that a corrupt store file is replaced with: a flag and a count. */
class a_2(@JvmField val a: Boolean, @JvmField val b: Int)
