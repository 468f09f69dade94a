/*
 * Collects unrelated helpers: a class that unwraps Bundle task results and also supplies a value
 * picked by an integer kind, plus top-level functions for byte matching and escaping, hex output,
 * colour and theme lookups, count formatting, backup song records with cover and lyrics
 * attachments, predefined playlists, a preference flag and point bounds. The companion object
 * gives Java callers static entry points, most of which forward to top-level functions here, and
 * holds ready-made instances for kinds 4 to 10 and 21. The only shared mutable state is
 * forceEnabled, which isFlagEnabled reads on every call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cache

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.graphics.ColorUtils
import androidx.datastore.preferences.protobuf.ByteString
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.LifecycleOwner

import app.components.Component
import app.settings.Settings
import app.measurement.tasks.ValueSupplier
import app.util.KeyUtils

import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahb
import com.google.android.gms.internal.measurement.zzaic
import com.google.android.gms.internal.measurement.zzaif
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.resources.MaterialAttributes

import dev.android.player.business.backup.model.LocalSong
import dev.android.player.business.backup.model.LocalSubResource
import dev.android.player.framework.data.model.PredefinedPlaylist
import dev.android.player.framework.data.model.Song
import dev.android.player.lyrics.provider.data.LyricsFile
import dev.android.player.framework.storage.sort.data.SortStatus

import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner

/**
 * The kind is fixed at construction and decides which branch getValue takes; the same object can
 * also be chained onto a Task as a continuation.
 */
open class CommonUtils(@JvmField val kind: Int) : ValueSupplier, Continuation<Bundle, Bundle> {

    /**
     * An instance built from a Component always has kind 3, which getValue handles in its else
     * branch.
     */
    constructor(component: Component) : this(3)

    /**
     * A successful task yields its Bundle; a failed one is rethrown as IOException with message
     * SERVICE_NOT_AVAILABLE and the task's exception as cause, so any continuation chained after
     * this one fails with that error.
     */
    override fun then(task: Task<Bundle>): Bundle? {
        if (task.isSuccessful) {
            return task.result
        }
        if (Log.isLoggable("Rpc", 3)) {
            "Error making request: " + task.exception
        }
        throw IOException("SERVICE_NOT_AVAILABLE", task.exception)
    }

    // Each instance supplies the value selected by its kind
    override fun getValue(): Any {
        // Kinds 4 to 9 each have their own branch; every other kind, including 3, 10 and 21, takes
        // the else branch, and every branch except kind 4 reads zzfy.a before its call.
        return when (kind) {
            4 -> zzahb.zza()
            5 -> {
                zzfy.a
                zzags.zzO()
            }
            6 -> {
                zzfy.a
                zzags.zzaj()
            }
            7 -> {
                zzfy.a
                zzaic.zza()
            }
            8 -> {
                zzfy.a
                zzags.zzae()
            }
            9 -> {
                zzfy.a
                zzags.zzj()
            }
            else -> {
                zzfy.a
                zzaif.zzb()
            }
        }
    }

    companion object {
        /** Whether the first four bytes of [bytes] are [value], big-endian. */
        @JvmStatic
        fun matchesBytes(value: Int, bytes: ByteArray): Boolean = app.cache.matchesBytes(value, bytes)

        /** [value] as two hex digits. */
        @JvmStatic
        fun toHex(value: Byte): String = String.format("%02x", value.toInt() and 0xff)

        /** The playlists the app suggests creating (see [getPredefinedPlaylists]). */
        @JvmStatic
        fun defaultPlaylists(context: Context): ArrayList<PredefinedPlaylist> = getPredefinedPlaylists(context)

        /** Whether the flag of [isFlagEnabled] is on. */
        @JvmStatic
        fun isEnabled(): Boolean = isFlagEnabled()

        /** [song] as a local song, with its lyrics file from [lyricIndex] when there is one. */
        @JvmStatic
        fun toLocalSongWithLyrics(song: Song, lyricIndex: Map<String, LyricsFile>): LocalSong = song.toLocalSong(lyricIndex)

        /** Sorts [list] of [type] by [major], then by each of [others]. */
        @JvmStatic
        fun sortByStatuses(list: List<Any?>, type: Class<*>, major: SortStatus, others: Array<SortStatus> = emptyArray()) =
            sorting.SortHelper.sort(list, type, major, others)

        /**
         * Volatile so a write on one thread is seen by the next isFlagEnabled read on another;
         * when true it turns the flag on whatever the stored preference holds.
         */
        @JvmField
        @Volatile
        var forceEnabled: Boolean = false

        /**
         * KIND_TEN and KIND_TWENTY_ONE below both reach the else branch of getValue, so they
         * return the same kind of value.
         */
        @JvmField
        val KIND_FOUR = CommonUtils(4)

        @JvmField
        val KIND_FIVE = CommonUtils(5)

        @JvmField
        val KIND_SIX = CommonUtils(6)

        @JvmField
        val KIND_SEVEN = CommonUtils(7)

        @JvmField
        val KIND_EIGHT = CommonUtils(8)

        @JvmField
        val KIND_NINE = CommonUtils(9)

        @JvmField
        val KIND_TEN = CommonUtils(10)

        @JvmField
        val KIND_TWENTY_ONE = CommonUtils(21)

        /** The owner's lifecycle scope (the file-level [app.cache.getLifecycleScope]). */
        @JvmStatic
        fun getLifecycleScope(lifecycleOwner: LifecycleOwner): LifecycleCoroutineScope =
            app.cache.getLifecycleScope(lifecycleOwner)
    }
}

/**
 * Writes the queue name first and the task name last, at FINE level on the TaskRunner logger.
 */
fun log(task: okhttp3.internal.concurrent.Task, queue: TaskQueue, message: String) {
    TaskRunner.logger.fine(queue.name + " " + String.format("", message) + ": " + task.name)
}

/**
 * Builds a new list of ten entries on each call, each from a StringDecoder value, a string
 * resource resolved through context and a second resource id; callers receive them in this order.
 */
fun getPredefinedPlaylists(context: Context): ArrayList<PredefinedPlaylist> {
    return arrayListOf(
        PredefinedPlaylist(strings.StringDecoder.i("", ""), context.getString(2131952479), 2131231483),
        PredefinedPlaylist(strings.StringDecoder.i("", ""), context.getString(2131952467), 2131231243),
        PredefinedPlaylist(strings.StringDecoder.i("", ""), context.getString(2131952491), 2131231256),
        PredefinedPlaylist(strings.StringDecoder.i("", ""), context.getString(2131952466), 2131231134),
        PredefinedPlaylist(strings.StringDecoder.i("", ""), context.getString(2131952478), 2131231438),
        PredefinedPlaylist(strings.StringDecoder.i("", ""), context.getString(2131952472), 2131231319),
        PredefinedPlaylist(strings.StringDecoder.i("", ""), context.getString(2131952465), 2131231132),
        PredefinedPlaylist(strings.StringDecoder.i("", ""), context.getString(2131952018), 2131231233),
        PredefinedPlaylist(strings.StringDecoder.i("", ""), context.getString(2131952443), 2131231322),
        PredefinedPlaylist(strings.StringDecoder.i("", ""), context.getString(2131952470), 2131231250)
    )
}

/**
 * Copies the song's fields into a LocalSong and wraps its path in a File without checking that the
 * file exists; resource is passed through unchanged.
 */
fun createLocalSong(song: Song, resource: LocalSubResource?): LocalSong {
    val id = song.id
    val title = song.title
    val artistName = song.artistName
    val albumName = song.albumName
    val genre = song.genre
    val track = song.track
    val path = song.path
    val localSong = File(path)
    var subResource: LocalSubResource? = null
    val cover = song.cover

    if (cover != null) {
        // Only the path part of the cover URI is used as a file location, and the cover is
        // attached only when that file exists, so a null cover or a missing file leaves
        // subResource null.
        val coverPath = Uri.parse(cover).path
        val file = File(coverPath ?: "")
        if (file.exists()) {
            // The third field is 0 for covers, whereas lyrics resources built by toSubResource
            // carry the lyrics file's update value.
            subResource = LocalSubResource(file, file.name, 0L)
        }
    }
    return LocalSong(id, title, artistName, albumName, genre, track, localSong, subResource, resource)
}

/**
 * Only the first count slots are checked, and the first null found is reported: count 3 over [a,
 * null, c] throws at index 1; a count above the array size throws ArrayIndexOutOfBoundsException
 * instead.
 */
fun checkElementsNotNull(count: Int, array: Array<out Any?>) {
    for (index in 0 until count) {
        if (array[index] == null) {
            throw NullPointerException("at index $index")
        }
    }
}

/**
 * Scales the colour's existing alpha by alpha/255 instead of replacing it: colour alpha 128 with
 * alpha 128 gives 128*128/255 = 64 by integer division.
 */
fun withAlpha(color: Int, alpha: Int): Int {
    return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255)
}

// Compares the four bytes against the big-endian form of the value
fun matchesBytes(value: Int, bytes: ByteArray): Boolean {
    // Reads indices 0 to 3 only, so bytes needs at least four entries; 0x12345678 matches {0x12,
    // 0x34, 0x56, 0x78}.
    return bytes[0] == (value ushr 24).toByte() && bytes[1] == (value ushr 16 and 255).toByte() &&
            bytes[2] == (value ushr 8 and 255).toByte() && bytes[3] == (value and 255).toByte()
}

/**
 * Double quote, single quote and backslash get a leading backslash, bytes 32 to 126 are copied as
 * characters, and most other bytes become a backslash followed by three octal digits.
 */
fun ByteString.escapeBytes(): String {
    val sb = StringBuilder(size())

    var b = 0
    while (b < size()) {
        // Kotlin bytes are signed, so 0x80 to 0xFF arrive here as -128 to -1 and fall into the
        // octal branch.
        val byteAt = byteAt(b).toInt()
        if (byteAt != 34) {
            if (byteAt == 39) {
                sb.append("\\'")
            } else if (byteAt != 92) {
                when (byteAt) {
                    7 -> sb.append("")
                    8 -> sb.append("")
                    9 -> sb.append("")
                    10 -> sb.append("")
                    11 -> sb.append("")
                    12 -> sb.append("")
                    13 -> sb.append("")
                    else -> if (byteAt in 32..126) {
                        sb.append(byteAt.toChar())
                    } else {
                        // Octal escape
                        sb.append('\\')
                        // The masks keep 2, 3 and 3 bits, so a negative value still yields three
                        // digits from its low eight bits: 0xC8 (-56) becomes \310.
                        sb.append(((byteAt ushr 6 and 3) + 48).toChar())
                        sb.append(((byteAt ushr 3 and 7) + 48).toChar())
                        sb.append(((byteAt and 7) + 48).toChar())
                    }
                }
            } else {
                sb.append("\\\\")
            }
        } else {
            sb.append("\\\"")
        }
        ++b
    }

    return sb.toString()
}

@Throws(IOException::class)
fun String.openConnection(): RefreshState {
    // Connects on the calling thread, so on Android it must stay off the main thread; a non-HTTP
    // URL fails the cast with ClassCastException and a malformed one throws MalformedURLException.
    val openConnection = URL(this).openConnection() as HttpURLConnection
    openConnection.requestMethod = "GET"
    openConnection.connect()
    return RefreshState(openConnection)
}

/**
 * Rounds half away from zero into thousands, millions or billions, switching unit at 999,500 so a
 * value that would round to 1000 moves up: 999,499 gives (999,499+500)/1000 = 999, while 999,500
 * takes the millions branch and gives 1. Negatives mirror this by subtracting, so -1,500 gives
 * -2,000/1000 = -2, and values under 500 in size give 0.
 */
fun formatCount(l: Long): String {
    val value = when {
        l <= -999500000L -> ((l - 500000000) / 1000000000).toString() + ""
        l <= -999500L -> ((l - 500000) / 1000000).toString() + ""
        l <= 0L -> ((l - 500) / 1000).toString() + ""
        l < 999500L -> ((l + 500) / 1000).toString() + ""
        l < 999500000L -> ((l + 500000) / 1000000).toString() + ""
        else -> ((l + 500000000) / 1000000000).toString() + ""
    }
    return String.format("", value)
}

fun resolveColorAttr(attr: Int, view: View): Int {
    val context = view.context
    // A missing attribute throws, with the view's class name in the error; a non-zero resourceId
    // means the attribute points at a colour resource, otherwise the raw data is the colour.
    val typedValue = MaterialAttributes.resolveTypedValueOrThrow(view.context, attr, view.javaClass.canonicalName)
    val resourceId = typedValue.resourceId
    if (resourceId != 0) {
        return context.getColor(resourceId)
    }
    return typedValue.data
}

/**
 * Resolves like resolveColorAttr but returns defaultValue instead of throwing when the theme lacks
 * the attribute.
 */
fun resolveThemeColor(context: Context, attr: Int, defaultValue: Int = 0): Int {
    val typedValue = MaterialAttributes.resolve(context, attr)
    val color: Int? = if (typedValue != null) {
        val resourceId = typedValue.resourceId
        if (resourceId != 0) context.getColor(resourceId) else typedValue.data
    } else {
        null
    }
    if (color != null) {
        return color
    }
    return defaultValue
}

fun getLifecycleScope(lifecycleOwner: LifecycleOwner): LifecycleCoroutineScope {
    // The scope is bound to the owner's lifecycle and is cancelled when that lifecycle is
    // destroyed.
    return lifecycleOwner.lifecycle.coroutineScope
}

/**
 * Always returns two digits: a negative byte widens to eight digits, e.g. -1 gives ffffffff and
 * keeps ff, while a single digit such as a gets a leading zero.
 */
fun byteToHex(value: Byte): String {
    val hex = Integer.toHexString(value.toInt())
    val length = hex.length
    if (length != 1) {
        return if (length != 2) hex.substring(hex.length - 2) else hex
    }
    return "0" + hex
}

fun isFlagEnabled(): Boolean {
    val key = strings.StringDecoder.i("", "")
    // The preference defaults to false when unset; forceEnabled can turn a false preference on but
    // never turns a true one off.
    return Settings.preferences.getBoolean(key, false) || CommonUtils.forceEnabled
}

fun isDarkColor(color: Int): Boolean {
    // Colour 0 short-circuits to false; any other colour is true only when its luminance exceeds
    // 0.5.
    return color != 0 && ColorUtils.calculateLuminance(color) > 0.5
}

fun blendColor(alpha: Float, background: Int, foreground: Int): Int {
    // alpha is a factor on the foreground's own alpha: foreground alpha 200 with 0.5 gives
    // round(100.0) = 100, and that overlay is composited over background.
    val overlay = ColorUtils.setAlphaComponent(foreground, Math.round(Color.alpha(foreground) * alpha))
    return ColorUtils.compositeColors(overlay, background)
}

fun Song.toLocalSong(lyricIndex: Map<String, LyricsFile>): LocalSong {
    val title = title
    val artistName = artistName
    // The lyrics key comes from title and artist name joined with no separator; a miss, or a
    // lyrics file with no path, leaves the song without lyrics.
    val file = lyricIndex[KeyUtils.createKey(title + artistName)]
    return createLocalSong(this, if (file != null) toSubResource(file) else null)
}

fun toSubResource(file: LyricsFile): LocalSubResource? {
    // A lyrics file without a path yields no resource at all.
    val path = file.path ?: return null
    val lyricsFile = File(path)
    val name = lyricsFile.name
    val update = file.update
    return LocalSubResource(lyricsFile, name, update)
}

// Bounds of the (x, y) pairs, each coordinate rounded to one decimal place
fun boundingRect(fArr: FloatArray): RectF {
    val rectF = RectF(
        Float.POSITIVE_INFINITY,
        Float.POSITIVE_INFINITY,
        Float.NEGATIVE_INFINITY,
        Float.NEGATIVE_INFINITY
    )
    // Starting at 1 and stepping by 2 makes fArr[i-1] the x and fArr[i] the y of each pair, so an
    // odd trailing value is ignored; 1.26 rounds to round(12.6)/10 = 1.3.
    var i = 1
    while (i < fArr.size) {
        val roundToTenths = Math.round(fArr[i - 1] * 10.0f) / 10.0f
        val roundToTenths2 = Math.round(fArr[i] * 10.0f) / 10.0f
        rectF.left = if (roundToTenths < rectF.left) roundToTenths else rectF.left
        rectF.top = if (roundToTenths2 < rectF.top) roundToTenths2 else rectF.top
        rectF.right = if (roundToTenths > rectF.right) roundToTenths else rectF.right
        rectF.bottom = if (roundToTenths2 > rectF.bottom) roundToTenths2 else rectF.bottom
        i += 2
    }
    // With no pairs, left stays +infinity and right -infinity, so sort swaps each side and the
    // result spans -infinity to +infinity on both axes.
    rectF.sort()
    return rectF
}
