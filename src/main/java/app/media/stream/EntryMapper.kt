package app.media.stream

import com.google.common.collect.Q_2
import java.util.function.Function

/** Turns an album group (album id to its songs) into its [dev.android.player.framework.data.model.Album]; kind 1. */
class EntryMapper(@JvmField val kind: Int) : Function<Any?, Any?> by Q_2(3)
