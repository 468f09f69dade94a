package app.backup

import app.cloud.index.CloudIndex

/** Where the restore selector reads the cloud backup from. */
typealias RestoreDataSource = CloudIndex
