package P9

import dev.android.player.lyrics.provider.data.LyricsResponse
import io.reactivex.rxjava3.core.Flowable

/** The web services of the app by name; a name that no service was registered under gets one that fails. */
object ServiceLocator {
    private val services = HashMap<String, Any>()

    @JvmStatic
    fun register(name: String, service: Any) {
        synchronized(services) { services[name] = service }
    }

    @JvmStatic
    fun resolve(name: String): Any = synchronized(services) { services[name] } ?: Unavailable(name)

    /** A lyrics service that is not there: every request ends with an error. */
    class Unavailable(private val name: String) : MetadataSource {
        override fun fetch(artist: String?, title: String?): Flowable<LyricsResponse> =
            Flowable.error(IllegalStateException("no service registered under '$name'"))
    }
}
