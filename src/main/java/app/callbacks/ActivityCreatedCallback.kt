package app.callbacks

/** Run once the analytics module took an activity's creation; there is nothing more to do. */
class ActivityCreatedCallback(@JvmField val kind: Int) : Eb.a_2<qb.p_2> {
    override fun invoke(): qb.p_2 = qb.p_2.a
}
