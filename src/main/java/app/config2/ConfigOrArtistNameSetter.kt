package app.config2

import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations
import dev.android.player.framework.data.model.Song
import org.json.JSONObject

// id selects the behaviour: 0 reads a timeout config, anything else sets the song's artist name
class ConfigOrArtistNameSetter(val id: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(target: Any?, value: Any?): Any? = when (id) {
        // value must be a non-null Int; null or any other type throws at the cast.
        0 -> TimeoutConfigurations.a(target as JSONObject?, value as Int)
        else -> {
            // A null target or non-Song throws; a null artist name is stored unchanged.
            val song = target as Song
            song.artistName = value as String?
            Unit
        }
    }
}
