/*
 * Holds only a case number, and each call casts its single argument to the type that case expects
 * and works on that argument alone. Most cases are one-line reads or delegations to static
 * helpers, two cases log events, and one turns a database query into a list of work
 * specifications. In the query case the column positions are looked up once, and each row is
 * decoded into a constraints object and then a spec object. The cursor is closed whatever happens.
 * Wrong argument types make the casts throw.
 */
package app.dispatch6

import android.content.Intent
import android.view.View
import androidx.work.impl.model.B_2
import androidx.work.impl.model.V_2
import app.AppContextHolder
import app.prefs.FileLogger
import app.prefs.MultiTypeCallback
import app.sqlite.Database
import app.device.DeviceUtils
import app.typeface.SharedHelpers
import strings.StringDecoder
import textutil.TextJoiner
import app.work.WorkConstraints
import com.google.android.play.core.appupdate.d_2
import com.inmobi.media.Ej
import com.inmobi.media.Mj
import com.inmobi.media.f3_2
import com.inmobi.media.hj
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRActivity
import musicplayer.musicapp.playmusic.mp3player.ui.settings.LanguageSelectionActivity
import org.jsoup.nodes.Element as h

/**
 * With no receiver, one instance per case index can be reused by any number of callers; the index
 * alone decides both the argument type and the result.
 */
class SwitchFunction(val caseIndex: Int) : (Any?) -> Any? {

    /**
     * The result is typed Any?, so callers cast it back according to the case index they built the
     * function with.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {

                return (arg as Directory).isHidden
            }
            1 -> {

                // Calling toString on a jsoup Element produces its outer HTML, tags included, not
                // just its text.
                return (arg as h).toString()
            }
            2 -> {

                // This only wraps the callback in a new LanguageSelectionActivity.Listener and
                // returns it; the callback is not invoked here.
                return LanguageSelectionActivity.Listener(arg as DeviceUtils.Callback)
            }
            3 -> {

                val view = arg as View
                // The click is logged first. The activity is then started with the view's own
                // context, so no other context has to be captured.
                SharedHelpers.logEvent(
                    TextJoiner.join("", "", MultiTypeCallback.decodeWithView("", "", view, "", ""), "", ""),
                    StringDecoder.decode("", "")
                )
                val context = view.context
                context.startActivity(Intent(context, BRActivity::class.java))
                return Unit
            }
            4 -> {

                // Reads every work spec row whose state column is 1.
                val db = arg as Database
                // The prepared statement doubles as the cursor: step() moves it row by row, and
                // the typed getters read from the current row.
                val cursor = db.prepare("SELECT * FROM workspec WHERE state=1")
                val foundSpecs = ArrayList<B_2>()
                try {
                    // Column indices are resolved by name once, before the loop, so the reads
                    // below do not depend on the table's column order and the lookup is not
                    // repeated per row.
                    val columnIndex_id = d_2.o(
                        cursor,
                        "id"
                    )
                    val columnIndex_state = d_2.o(
                        cursor,
                        "state"
                    )
                    val columnIndex_worker_class_name = d_2.o(
                        cursor,
                        "worker_class_name"
                    )
                    val columnIndex_input_merger_class_name = d_2.o(
                        cursor,
                        "input_merger_class_name"
                    )
                    val columnIndex_input = d_2.o(
                        cursor,
                        "input"
                    )
                    val columnIndex_output = d_2.o(
                        cursor,
                        "output"
                    )
                    val columnIndex_initial_delay = d_2.o(
                        cursor,
                        "initial_delay"
                    )
                    val columnIndex_interval_duration = d_2.o(
                        cursor,
                        "interval_duration"
                    )
                    val columnIndex_flex_duration = d_2.o(
                        cursor,
                        "flex_duration"
                    )
                    val columnIndex_run_attempt_count = d_2.o(
                        cursor,
                        "run_attempt_count"
                    )
                    val columnIndex_backoff_policy = d_2.o(
                        cursor,
                        "backoff_policy"
                    )
                    val columnIndex_backoff_delay_duration = d_2.o(
                        cursor,
                        "backoff_delay_duration"
                    )
                    val columnIndex_last_enqueue_time = d_2.o(
                        cursor,
                        "last_enqueue_time"
                    )
                    val columnIndex_minimum_retention_duration = d_2.o(
                        cursor,
                        "minimum_retention_duration"
                    )
                    val columnIndex_schedule_requested_at = d_2.o(
                        cursor,
                        "schedule_requested_at"
                    )
                    val columnIndex_run_in_foreground = d_2.o(
                        cursor,
                        "run_in_foreground"
                    )
                    val columnIndex_out_of_quota_policy = d_2.o(
                        cursor,
                        "out_of_quota_policy"
                    )
                    val columnIndex_period_count = d_2.o(
                        cursor,
                        "period_count"
                    )
                    val columnIndex_generation = d_2.o(
                        cursor,
                        "generation"
                    )
                    val columnIndex_next_schedule_time_override = d_2.o(
                        cursor,
                        "next_schedule_time_override"
                    )
                    val columnIndex_next_schedule_time_override_generation = d_2.o(
                        cursor, "next_schedule_time_override_generation"
                    )
                    val columnIndex_stop_reason = d_2.o(
                        cursor,
                        "stop_reason"
                    )
                    val columnIndex_trace_tag = d_2.o(
                        cursor,
                        "trace_tag"
                    )
                    val columnIndex_backoff_on_system_interruptions = d_2.o(
                        cursor, "backoff_on_system_interruptions"
                    )
                    val columnIndex_required_network_type = d_2.o(
                        cursor,
                        "required_network_type"
                    )
                    val columnIndex_required_network_request = d_2.o(
                        cursor,
                        "required_network_request"
                    )
                    val columnIndex_requires_charging = d_2.o(
                        cursor,
                        "requires_charging"
                    )
                    val columnIndex_requires_device_idle = d_2.o(
                        cursor,
                        "requires_device_idle"
                    )
                    val columnIndex_requires_battery_not_low = d_2.o(
                        cursor,
                        "requires_battery_not_low"
                    )
                    val columnIndex_requires_storage_not_low = d_2.o(
                        cursor,
                        "requires_storage_not_low"
                    )
                    val columnIndex_trigger_content_update_delay = d_2.o(
                        cursor,
                        "trigger_content_update_delay"
                    )
                    val columnIndex_trigger_max_content_delay = d_2.o(
                        cursor,
                        "trigger_max_content_delay"
                    )
                    val columnIndex_content_uri_triggers = d_2.o(cursor, "content_uri_triggers")
                    // The loop runs once for each row that step() reports; when no row has state
                    // 1, the method returns an empty list.
                    while (cursor.step()) {
                        val id = cursor.getText(columnIndex_id)
                        // Integer-coded columns such as state, backoff policy, quota policy and
                        // network type are read as Long, narrowed with toInt(), and turned into
                        // typed values by V_2 converters.
                        val state = V_2.e(
                            cursor.getLong(columnIndex_state).toInt()
                        )
                        val worker_class_name = cursor.getText(columnIndex_worker_class_name)
                        val input_merger_class_name =
                            cursor.getText(columnIndex_input_merger_class_name)
                        val input =
                            cursor.getBlob(columnIndex_input)
                        // Input and output are stored as blobs and are converted back into objects
                        // before they are placed in the spec.
                        val input1 = androidx.work.b_2.b_3.a(
                            input
                        )
                        val output =
                            cursor.getBlob(columnIndex_output)
                        val output1 = androidx.work.b_2.b_3.a(
                            output
                        )
                        val initial_delay = cursor.getLong(columnIndex_initial_delay)
                        val interval_duration = cursor.getLong(columnIndex_interval_duration)
                        val flex_duration = cursor.getLong(columnIndex_flex_duration)
                        val run_attempt_count =
                            cursor.getLong(columnIndex_run_attempt_count).toInt()
                        val backoff_policy =
                            V_2.b(
                                cursor.getLong(columnIndex_backoff_policy).toInt()
                            )
                        val backoff_delay_duration = cursor.getLong(columnIndex_backoff_delay_duration)
                        val last_enqueue_time = cursor.getLong(columnIndex_last_enqueue_time)
                        val minimum_retention_duration =
                            cursor.getLong(columnIndex_minimum_retention_duration)
                        val schedule_requested_at = cursor.getLong(columnIndex_schedule_requested_at)
                        // Boolean columns are stored as integers and any non-zero value counts as
                        // true, so 0 gives false while 1 or 2 both give true.
                        val run_in_foreground =
                            cursor.getLong(columnIndex_run_in_foreground).toInt() != 0
                        val out_of_quota_policy =
                            V_2.d(
                                cursor.getLong(columnIndex_out_of_quota_policy).toInt()
                            )
                        val period_count =
                            cursor.getLong(columnIndex_period_count).toInt()
                        val generation =
                            cursor.getLong(columnIndex_generation).toInt()
                        val next_schedule_time_override = cursor.getLong(columnIndex_next_schedule_time_override)
                        val next_schedule_time_override_generation =
                            cursor.getLong(columnIndex_next_schedule_time_override_generation)
                                .toInt()
                        val stop_reason =
                            cursor.getLong(columnIndex_stop_reason).toInt()
                        val trace_tag =
                            if (cursor.isNull(columnIndex_trace_tag)) {
                                null
                            } else {
                                cursor.getText(columnIndex_trace_tag)
                            }
                        val backoff_on_system_interruptions =
                            if (cursor.isNull(columnIndex_backoff_on_system_interruptions)) {
                                null
                            } else {
                                cursor.getLong(columnIndex_backoff_on_system_interruptions).toInt()
                            }
                        val backoffOnInterruptions: Boolean? =
                            if (backoff_on_system_interruptions == null) {
                                null
                            } else {
                                (backoff_on_system_interruptions != 0)
                            }
                        val required_network_type =
                            V_2.c(
                                cursor.getLong(columnIndex_required_network_type).toInt()
                            )
                        val required_network_request =
                            cursor.getBlob(columnIndex_required_network_request)
                        // The network request blob is decoded separately and becomes the first
                        // argument of WorkConstraints, ahead of the network type.
                        val workerConfig =
                            V_2.g(
                                required_network_request
                            )
                        val requires_charging =
                            cursor.getLong(columnIndex_requires_charging).toInt() != 0
                        val requires_device_idle =
                            cursor.getLong(columnIndex_requires_device_idle).toInt() != 0
                        val requires_battery_not_low =
                            cursor.getLong(columnIndex_requires_battery_not_low).toInt() != 0
                        val requires_storage_not_low =
                            cursor.getLong(columnIndex_requires_storage_not_low).toInt() != 0
                        val trigger_content_update_delay = cursor.getLong(columnIndex_trigger_content_update_delay)
                        val trigger_max_content_delay = cursor.getLong(columnIndex_trigger_max_content_delay)
                        val content_uri_triggers =
                            cursor.getBlob(columnIndex_content_uri_triggers)
                        val contentUriTriggers =
                            V_2.a(
                                content_uri_triggers
                            )

                        // All nine constraint values are passed by position, so their order must
                        // match the WorkConstraints constructor; swapping two Long or two Boolean
                        // arguments would still compile but mix up the values.
                        val c = WorkConstraints(
                            workerConfig,
                            required_network_type,
                            requires_charging,
                            requires_device_idle,
                            requires_battery_not_low,
                            requires_storage_not_low,
                            trigger_content_update_delay,
                            trigger_max_content_delay,
                            contentUriTriggers
                        )

                        // These arguments are also positional: the constraints object goes tenth,
                        // after flex_duration, and the nullable trace tag and backoff flag come
                        // last. Putting interval_duration before initial_delay, for example, would
                        // compile and silently swap the two durations.
                        val item = B_2(
                            id,
                            state,
                            worker_class_name,
                            input_merger_class_name,
                            input1,
                            output1,
                            initial_delay,
                            interval_duration,
                            flex_duration,
                            c,
                            run_attempt_count,
                            backoff_policy,
                            backoff_delay_duration,
                            last_enqueue_time,
                            minimum_retention_duration,
                            schedule_requested_at,
                            run_in_foreground,
                            out_of_quota_policy,
                            period_count,
                            generation,
                            next_schedule_time_override,
                            next_schedule_time_override_generation,
                            stop_reason,
                            trace_tag,
                            backoffOnInterruptions

                        )
                        foundSpecs.add(item)
                    }
                } finally {
                    // Closing in finally releases the statement even when a read or a conversion
                    // throws; the exception then still propagates, and no partial list is
                    // returned.
                    cursor.close()
                }

                return foundSpecs
            }
            5 -> {

                // This case ignores its argument and returns Unit.
                return Unit
            }
            6 -> {

                // Returns the song's album id unchanged.
                return (arg as Song).albumId
            }
            7 -> {
                // The argument goes unchanged to Ej.c, and its result is returned as is.
                return Ej.c(arg as Mj)
            }
            8 -> {
                // The argument goes unchanged to hj.a, and its result is returned as is.
                return hj.a(
                    arg as f3_2
                )
            }
            9 -> {
                arg as Throwable?

                arg?.let {
                    val details = StringDecoder.decode("", "") + it.javaClass.simpleName + ":" + it.message
                    // The logger is obtained from the application-wide context, so this case needs
                    // nothing from the caller beyond the Throwable.
                    FileLogger.getInstance(AppContextHolder.context).log(details)
                }

                return Unit
            }
            10 -> {

                // The cast only checks that arg is a String; the returned text comes from
                // StringDecoder alone.
                arg as String
                return StringDecoder.decode("", "")
            }
            else -> {

                // Every index not handled above, negatives included, ends here with the same
                // String cast and a decoded result.
                arg as String
                return StringDecoder.decode("", "")
            }
        }
    }
}
