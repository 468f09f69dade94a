package app.backup

import app.AppContextHolder
import app.restore.RestoreSource
import mediaquery.MediaQueryHelper

/** Collects the songs on this device that a local restore maps the backed-up paths to. */
object PathMappings {
    fun harvest(): RestoreSource = RestoreSource(MediaQueryHelper.getSongsBlocking(AppContextHolder.application))
}
