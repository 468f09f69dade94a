package app.backup.helpers

/** How far a cloud delete has come: items done of the total. */
internal typealias DeleteLocalRequest = RestoreDeleteCoordinator.Span

/** How a cloud delete ended. */
internal typealias BackupEvent = RestoreDeleteCoordinator.DeleteOutcome
