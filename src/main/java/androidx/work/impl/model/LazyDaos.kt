package androidx.work.impl.model

import androidx.work.impl.WorkDatabase_Impl

// The work database makes each of its DAOs lazily, from a factory per DAO. These are the minified
// names of those DAOs as the kind-switch factories name them; which DAO each one is, the callers
// do not tell, so each only holds the database it was made for.


/** A DAO of [database], made lazily. */
class q_2(@JvmField val database: WorkDatabase_Impl)

/** A DAO of [database], made lazily. */
class v_2(@JvmField val database: WorkDatabase_Impl)

/** A DAO of [database], made lazily. */
class A_2(@JvmField val database: WorkDatabase_Impl)

/** The dependency DAO of [database], made lazily: [b] inserts [Dependency] rows. */
class e_2(@JvmField val database: WorkDatabase_Impl) {
    @JvmField
    val b = DependencyInsert()

    /** Inserts one dependency row through an open connection; a row already there stays. */
    class DependencyInsert {
        fun B(connection: X1.a_2, dependency: Dependency) {
            connection.U0("INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)").use {
                it.z(1, dependency.workSpecId)
                it.z(2, dependency.prerequisiteId)
                it.S0()
            }
        }
    }
}

/** A DAO of [database], made lazily. */
class i_2(@JvmField val database: WorkDatabase_Impl)

/** A DAO of [database], made lazily. */
class U_2(@JvmField val database: WorkDatabase_Impl) {
    @JvmField
    val b = WorkTagInsertAdapter()
}
