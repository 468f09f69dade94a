package holders

/** Holds [value]; [kind] says what the value is to the code that reads it. */
class ValueHolder(@JvmField val value: Any?, @JvmField val kind: Int)
