package n6

/** The minified name of Firebase's Qualified: a component type, optionally with a qualifier. */
class q_2(@JvmField val qualifier: Class<*>?, @JvmField val type: Class<*>) {
    companion object {
        @JvmStatic
        fun a(type: Class<*>): q_2 = q_2(null, type)
    }
}
