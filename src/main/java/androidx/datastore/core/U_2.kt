package androidx.datastore.core

/**
 * The data store's initializer API (the served library keeps its own internal): [a] updates the
 * data with a transform.
 */
interface U_2<T> {
    suspend fun a(transform: suspend (T) -> T): T
}

/**
 * Runs the data [migrations] over the data, each one that wants to; collects their clean-ups
 * in [cleanUps] (the minified name of that step).
 */
class h<T>(
    private val migrations: List<*>,
    private val cleanUps: MutableList<suspend () -> Unit>,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (T) -> T {
    override suspend fun invoke(data: T): T {
        var current = data
        for (item in migrations) {
            @Suppress("UNCHECKED_CAST")
            val migration = item as DataMigration<T>
            if (migration.shouldMigrate(current)) {
                cleanUps.add { migration.cleanUp() }
                current = migration.migrate(current)
            }
        }
        return current
    }
}
