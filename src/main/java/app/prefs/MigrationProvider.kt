package app.prefs

import app.function.Mapper

/** Gives the data migrations (a list) that a preferences data store runs for a context. */
fun interface MigrationProvider : Mapper
