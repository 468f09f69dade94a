/*
 * Supplies an empty migration list for stores that need no migrations.
 */
package app.datastore

import app.function.Mapper

/** No data migrations. */
object DefaultMigrations {
    @JvmField
    val instance: Mapper = Mapper { emptyList<Any>() }
}
