package app.data

/** The data of one [DataSource]. */
class DataRepository(@JvmField val source: DataSource)
