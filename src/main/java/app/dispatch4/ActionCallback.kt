/*
 * Gathers several unrelated callback roles in one class, and each override casts target to the one
 * type it expects, so an instance built with a target of another class fails at that cast when
 * invoked. The roles are: styling search tabs, building an EnumMap for a parameterized type,
 * replaying subtitle cues onto a player listener, muting the player from a settings switch,
 * chaining a Task from a Callable, and starting playback from run. Only run reads kind: 0 takes
 * the queue path, and any other value takes the song path.
 */
package app.dispatch4

import android.graphics.Color
import android.os.RemoteException
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import app.functional.RemoteRunnable
import app.ui2.TabPagerMediator
import app.dispatch9.Resolver
import app.media.MediaUtils
import app.typeface.SharedHelpers
import app.typeface.TypefaceCache
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.utils.statics.PlayerActionStatics
import musicplayer.musicapp.playmusic.mp3player.ui.search.SearchActivity
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsFragment
import musicplayer.musicapp.playmusic.mp3player.view.GuardedSwitchCompat
import player2.PlayerServiceClient
import strings.StringDecoder
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.concurrent.Callable
import kotlin.random.Random

class ActionCallback(
    @JvmField
    val target: Any,
    @JvmField
    val kind: Int
) : RemoteRunnable, TabPagerMediator.TabConfigurationStrategy, GuardedSwitchCompat.OriginCheckListener,
    Resolver.ResolverCallback,
    ObjectConstructor<Any>, Continuation<Any?, Any?> {

    /**
     * Labels come from string resources for positions 0 to 4. Any other position gets null text,
     * which TextView shows as empty.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = target as SearchActivity
        StringDecoder.decode("", "")
        val textView = TextView(activity)
        TypefaceCache.TypefaceLookup.getCachedTypeface(
            activity, name = StringDecoder.decode("", "")
        ).also { tf ->
            textView.setTypeface(tf)
        }
        textView.setIncludeFontPadding(false)
        textView.setGravity(17)
        textView.setText(
            when (position) {
                0 -> activity.getString(2131951906)
                1 -> activity.getString(2131952638)
                2 -> activity.getString(2131951665)
                3 -> activity.getString(2131951697)
                4 -> activity.getString(2131952463)
                else -> null
            }
        )
        textView.setTextColor(Color.WHITE)
        val dimen = MediaUtils.getDimen(
            activity,
            2131166580
        )
        // Unit 0 is COMPLEX_UNIT_PX
        textView.setTextSize(0, dimen)
        tab.customView = textView
    }

    /**
     * The first type argument becomes the EnumMap key class, so a field typed EnumMap<K, V>, with
     * K an enum class, yields an empty EnumMap for K. A raw Type throws JsonIOException carrying
     * the type's text, and so does a first argument that is a wildcard, a type variable or itself
     * parameterized.
     */
    override fun construct(): Any {
        val b1 = target as Type
        if (b1 is ParameterizedType) {
            val typeArgs = b1.getActualTypeArguments()
            val typeArgument = typeArgs[0]
            if (typeArgument is Class<*>) {
                @Suppress("UNCHECKED_CAST")
                return EnumMap<Nothing, Any?>(typeArgument as Class<Nothing>)
            } else {
                throw JsonIOException("$b1")
            }
        } else {
            throw JsonIOException("$b1")
        }
    }

    /**
     * The cue list is target and the listener arrives as the argument, so one instance can push
     * the same cues to several listeners.
     */
    override fun invoke(p1: Any?): Unit {
        @Suppress("UNCHECKED_CAST")
        val cues = target as List<Cue>
        (p1 as Player.Listener).onCues(cues)
    }

    /**
     * An origin-triggered change first turns off the second switch, and binding!! throws if the
     * fragment's view is gone. With no connected service the mute step is skipped. A failing
     * setMuted is printed and swallowed, so the event is still logged.
     */
    override fun onCheckChanged(
        compat: GuardedSwitchCompat,
        isChecked: Boolean,
        isFromOrigin: Boolean
    ) {
        val settingsFragment = target as SettingsFragment
        StringDecoder.decode("", "")
        if (isFromOrigin) {
            val fragmentSettingsV2Binding = settingsFragment.binding!!
            fragmentSettingsV2Binding.secondSwitch.setSwitchChecked(false)
        }

        val service = PlayerServiceClient.service
        if (service != null) {
            try {
                service.setMuted(isChecked)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val eventName = StringDecoder.decode("", "")
        val first: String
        val second: String
        if (isChecked) {
            first = ""
            second = ""
        } else {
            first = ""
            second = ""
        }
        SharedHelpers.logEvent(eventName, StringDecoder.decode(first, second))
    }

    /**
     * p1 is not read. The result is the Task from target's call(), and a call() returning anything
     * else throws ClassCastException.
     */
    override fun then(p1: Task<Any?>): Any? {
        return (target as Callable<*>).call() as Task<*>
    }

    override fun run() {

        when (kind) {
            0 -> {
                val target = target as QueueFragment
                // An empty queue is skipped entirely, which also keeps Random.nextInt from getting
                // 0, where it throws IllegalArgumentException.
                if (target.adapter.getItemCount() > 0) {
                    PlayerActionStatics.setPlaylist(StringDecoder.decode("", ""))
                    SharedHelpers.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    val itemCount = target.adapter.getItemCount()
                    // Uniform index in 0 until itemCount, e.g. 0 to 4 for five songs.
                    val first = Random.nextInt(itemCount)
                    // getDuration answers the shuffle mode: turned on below, it puts the picked track first; already on, it keeps its order
                    val shuffled = PlayerServiceClient.getDuration() != 0
                    // Each service access re-reads the client and skips the step on null.
                    // RemoteException from the play calls is ignored, and from setRepeatMode it is
                    // printed.
                    val second = PlayerServiceClient.service
                    if (second != null) {
                        try {
                            second.playTrackAt(first)
                        } catch (e: RemoteException) {
                        }
                    }
                    try {
                        val third = PlayerServiceClient.service
                        if (third != null) {
                            third.setRepeatMode(1)
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                    val playerService = PlayerServiceClient.service
                    // Only when that earlier read was 0 is playback moved to queue index 0 after
                    // the random pick.
                    if (playerService != null && !shuffled) {
                        try {
                            playerService.playTrackAt(0)
                        } catch (e: RemoteException) {
                        }
                    }
                }
            }

            else -> {
                // Any kind other than 0 treats target as a Song and passes its id as a one-element
                // array.
                val target = target as Song
                PlayerServiceClient.getCountOf(longArrayOf(target.id))
            }
        }
    }
}
