package mappers

/** The list mapper of kind 19 (a copy of the list) is the AbstractSetOperations. */
typealias SongListMapper = app.scheduler.util.AbstractSetOperations
