package musicplayer.musicapp.playmusic.mp3player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** A scope that lives as long as the process: backup and restore jobs run in it past their screens. */
class AppLifecycleCoroutineScope private constructor() :
    CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO) {

    companion object {
        @JvmStatic
        val instance = AppLifecycleCoroutineScope()
    }
}
