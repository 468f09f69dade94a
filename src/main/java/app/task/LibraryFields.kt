package app.task

import androidx.fragment.app.FragmentManager
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import java.lang.reflect.Field

private fun DefaultAudioSink.field(name: String): Field =
    DefaultAudioSink::class.java.getDeclaredField(name).apply { isAccessible = true }

/** The sink's skipped silence since it last reported it, in microseconds. */
var DefaultAudioSink.k0: Long
    get() = field("accumulatedSkippedSilenceDurationUs").getLong(this)
    set(value) = field("accumulatedSkippedSilenceDurationUs").setLong(this, value)

/** The listener that the sink reports to. */
val DefaultAudioSink.s: AudioSink.Listener
    get() = field("listener").get(this) as AudioSink.Listener

/** The fragment manager's back-stack listeners. */
@Suppress("UNCHECKED_CAST")
val FragmentManager.o_2: ArrayList<FragmentManager.OnBackStackChangedListener>
    get() = FragmentManager::class.java.getDeclaredField("mBackStackChangeListeners")
        .apply { isAccessible = true }.get(this) as? ArrayList<FragmentManager.OnBackStackChangedListener> ?: ArrayList()
