package app.album.more

import app.core.UnitObject
import app.fileutil.SongExclusions
import dev.android.player.framework.data.model.Directory
import java.util.concurrent.Callable

/** Hides a folder ([kind] 1): its songs leave the library, as the excluded folders' do. */
class CloudIndex(private val directory: Directory, private val kind: Int) : Callable<UnitObject> {
    override fun call(): UnitObject {
        SongExclusions.updateExclusions(mutableListOf(directory.path), mutableListOf())
        return UnitObject.INSTANCE
    }
}
