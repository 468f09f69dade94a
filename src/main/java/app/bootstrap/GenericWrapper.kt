/*
 * Holds one target object and an integer kind, and acts on that target through several callback
 * interfaces: a database driver, a value consumer, an inset listener and a task continuation. Each
 * interface method casts the target to the type it expects, so the object passed in must match the
 * entry point that will be called. The Bundle accessors read notification-style keys, falling back
 * from the gcm.n. prefix to gcm.notification., and parse the text as a boolean, an int or a JSON
 * array. Only accept branches on kind.
 */
package app.bootstrap

import albums.AlbumDetailFragment
import albums.SongsLoadedCoroutine
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.cache.CommonUtils
import app.connection.SupportDatabaseConnection
import app.coroutines.CoroutineLauncher
import app.db.DbConnection as Database
import app.driver.DatabaseDriver
import app.functional.ValueConsumer
import app.handlers.SettingsResult
import app.reports.ReportCallback
import app.reports.ReportController
import app.request.RequestState
import androidx.sqlite.db.SupportSQLiteOpenHelper as SupportOpenHelperFactory
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import f0.Y_2
import f0.s_2
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.BackupSelectorViewModel
import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout
import org.json.JSONArray
import org.json.JSONException
import java.util.MissingFormatArgumentException

class GenericWrapper(
    val target: Any?,
    val kind: Int
) : DatabaseDriver, ValueConsumer<Any?>, s_2, SuccessContinuation<Any?, Any?> {

    companion object {
        /**
         * True only when the bundle holds "1" under gcm.n.e or under its long form
         * gcm.notification.e. Any other value, or a missing key, gives false.
         */
        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean =
            "1" == bundle.getString("gcm.n.e") ||
                "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))

        // The trimmed key is computed but not used.
        @JvmStatic
        fun trimGcmPrefix(key: String) {
            if (key.startsWith("gcm.n.")) key.substring(6)
        }
    }

    // kind 1: wraps an open helper
    constructor(openHelper: SupportOpenHelperFactory) : this(openHelper, 1)

    // kind 2: wraps a copy of the bundle
    constructor(source: Bundle) : this(Bundle(source), 2)

    // kind 6: wraps a report callback
    constructor(callback: ReportCallback, name: String?) : this(callback, 6)

    // ---- Accessors on the `target` Bundle ------------------------------------------

    fun getBoolean(key: String): Boolean {
        // A missing key yields null, and parseBoolean treats null as false.
        val value = getString(key)
        // Accepts "1" or "true" in any letter case.
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * Returns null for a missing or empty value and for text that is not a base-10 int. For
     * example, "12" gives 12 and "1.5" gives null.
     */
    fun getInteger(key: String): Int? {
        val raw = getString(key)
        if (TextUtils.isEmpty(raw)) return null
        try {
            return Integer.valueOf(raw!!)
        } catch (nfe: NumberFormatException) {
            trimGcmPrefix(key)
            return null
        }
    }

    /**
     * Missing, empty or malformed JSON text gives null instead of an exception.
     */
    fun getJsonArray(key: String): JSONArray? {
        val raw = getString(key)
        if (TextUtils.isEmpty(raw)) return null
        try {
            return JSONArray(raw!!)
        } catch (je: JSONException) {
            trimGcmPrefix(key)
            return null
        }
    }

    fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
        val direct = getString(key)
        // A non-empty value stored under the key is returned as it is.
        if (!TextUtils.isEmpty(direct)) return direct

        val resName = getString("$key")
        if (TextUtils.isEmpty(resName)) return null

        val resId = resources.getIdentifier(resName!!, "string", packageName)
        // getIdentifier returns 0 when the package has no string resource with that name, which
        // ends the lookup with null.
        if (resId == 0) {
            trimGcmPrefix("$key")
            return null
        }

        val args = getJsonArray("$key")
        // Each JSON element becomes one format argument, read as text through optString.
        val arr: Array<String?>? = args?.let { json ->
            Array(json.length()) { i -> json.optString(i) }
        }
        return if (arr == null) {
            resources.getString(resId)
        } else {
            try {
                // getString throws MissingFormatArgumentException when the format has more
                // placeholders than arguments, and that case returns null.
                resources.getString(resId, *arr)
            } catch (e: MissingFormatArgumentException) {
                trimGcmPrefix(key)
                val unused = arr.contentToString()
                null
            }
        }
    }

    /**
     * Looks up the key as given. Only when it is absent and starts with gcm.n. is the
     * gcm.notification. spelling tried, and that spelling is used only if the bundle has it. For
     * example, a missing gcm.n.title is read from gcm.notification.title.
     */
    fun getString(key: String): String? {
        // Throws ClassCastException unless the target is a Bundle, as the Bundle constructor
        // provides.
        val bundle = target as Bundle
        var key = key
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val alt = if (key.startsWith("gcm.n.")) key.replace("gcm.n.", "gcm.notification.") else key
            if (bundle.containsKey(alt)) key = alt
        }
        return bundle.getString(key)
    }

    /**
     * Clears the three RequestState values and the shared value, then drops the collector's
     * loading flag. The error text is not read.
     */
    fun resetErrorState(error: String) {
        val state = RequestState.getInstance()
        state.firstValue = null
        state.secondValue = null
        state.thirdValue = null
        RequestState.sharedValue = null
        BRActivityStateCollector.isLoading = false
    }

    // ---- Delegate implementations --------------------------------------------------

    override fun open(fileName: String): Database {
        // Needs a target from the open-helper constructor. The file name is ignored, and every
        // call wraps the helper's writable database in a new connection.
        return SupportDatabaseConnection((target as SupportOpenHelperFactory).writableDatabase)
    }

    override fun accept(taskResult: Any?) {
        when (kind) {
            // Kind 3 treats the value as the album's song list and launches the songs-loaded step
            // in the fragment's lifecycle scope.
            3 -> {
                val result = taskResult as List<*>
                val fragment = target as AlbumDetailFragment
                CoroutineLauncher.launch(
                    CommonUtils.getLifecycleScope(fragment),
                    null, null,
                    { fragment.SongsLoadedCoroutine(result as List<dev.android.player.framework.data.model.Song>, true) },
                    3
                )
                return
            }
        }
        // Every other kind expects a Throwable and a BackupSelectorViewModel target. It sets the
        // loading flow to false before printing the trace.
        val e = taskResult as Throwable
        val flow = (target as BackupSelectorViewModel).loadingFlow
        flow.value = false
        e.printStackTrace()
    }

    override fun i(view: View, insets: Y_2): Y_2 {
        val layout = target as CollapsingToolbarLayout
        // Keeps the insets only when the layout fits system windows, and null otherwise.
        val kept = if (layout.getFitsSystemWindows()) insets else null
        // A new layout pass is requested only when the kept value differs from the one already
        // stored on the layout.
        if (layout.w != kept) {
            layout.w = kept
            layout.requestLayout()
        }
        return insets.a.c()
    }

    /**
     * The target must be a ReportCallback.
     */
    override fun then(task: Any?): Task<Any?> {
        val data = task as SettingsResult?
        val backend = (target as ReportCallback).controller
        // A null settings result completes at once with null. Otherwise the returned task
        // completes after both the pending-report task and the background submit have finished.
        data ?: return Tasks.forResult(null)
        return Tasks.whenAll(
            listOf(
                ReportController.startPendingTask(backend),
                backend.sender.submit(null, backend.executors.background)
            )
        ) as Task<Any?>
    }

    /**
     * Returns a copy that keeps only the from key and keys prefixed with google.c.a. Keys are
     * iterated on the source while removals happen on the copy.
     */
    fun filterBundle(): Bundle {
        val source = target as Bundle
        val out = Bundle(source)
        for (key in source.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") out.remove(key)
        }
        return out
    }
}
