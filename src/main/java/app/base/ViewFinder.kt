package app.base

/** The base that the decompiled [app.util5.RangeUtils] extends; it holds nothing but its kind. */
open class ViewFinder(@JvmField val kind: Int)
