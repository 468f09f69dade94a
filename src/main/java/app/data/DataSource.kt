package app.data

/** Where a [DataRepository] reads its data from. */
interface DataSource
