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

/** A DAO of [database], made lazily. */
class e_2(@JvmField val database: WorkDatabase_Impl)

/** A DAO of [database], made lazily. */
class i_2(@JvmField val database: WorkDatabase_Impl)

/** A DAO of [database], made lazily. */
class U_2(@JvmField val database: WorkDatabase_Impl) {
    @JvmField
    val b = WorkTagInsertAdapter()
}
