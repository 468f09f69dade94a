package flags

/** Supplies the current value of one flag. */
interface FlagSource {
    fun zza(): Any?
}
