package app.dispatch6

import android.content.Context
import java.util.concurrent.Callable
import music.library.AppGlobals

/** After a rescan ([kind] 0): the library reads MediaStore again, so that it holds the files just scanned. */
class BackupConstants(private val context: Context?, private val kind: Int) : Callable<Any> {
    override fun call(): Any {
        AppGlobals.getInstance().invalidate()
        return Unit
    }
}
