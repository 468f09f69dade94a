/*
 * Runs one of several unrelated small jobs on a single untyped argument, with the job picked by
 * the handler code fixed when the object is built. invoke switches on that code, casts the
 * argument to the type its branch needs, and returns a branch-specific result: Unit, null, a new
 * lock, a list of rows read from a database, a song path, or whatever a helper returns. A wrong
 * argument type fails at the cast with ClassCastException before any side effect. Since the class
 * is itself a function from Any? to Any?, one instance can be passed wherever such a callback is
 * accepted.
 */
package app.dispatch5

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.work.impl.model.B_2
import androidx.work.impl.model.V_2
import app.ads3.PolicyConfig
import app.data.DateFormatter
import app.prefs.MutablePrefs
import app.sqlite.Database
import strings.StringDecoder
import app.work.WorkConstraints
import com.inmobi.media.Ml
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations
import kotlinx.coroutines.sync.Mutex as IndexMutex
import dev.android.player.framework.data.model.Song
import dev.rotech.common.core.activity.PolicyActivity
import musicplayer.musicapp.playmusic.mp3player.R
import org.json.JSONObject
import java.util.ArrayList

/**
 * handler selects the branch in invoke. Codes 0 through 7 have their own branches. Every other
 * value, including negatives, falls to the JSONObject branch.
 */
class ActionHandler(val handler: Int) : (Any?) -> Any? {

    /**
     * The DateFormatter argument is not kept. This constructor only fixes the handler at 1, the
     * prefs-trimming branch.
     */
    constructor(dateFormatter: DateFormatter) : this(1)

    override fun invoke(m: Any?): Any? {
        when (handler) {
            0 -> {
                (m as String).also {
                    // The string replaces any earlier value stored under the same key, so only the
                    // latest call's value remains.
                    BRActivityStateCollector.serviceStateDB[""] = it
                }
                return Unit
            }
            1 -> {
                // Keeps only today's entry in every date set and counts the sets that still hold it.
                val editPrefs = m as MutablePrefs
                // The count key holds a Long rather than a Set, so the loop below leaves it alone
                // and only the final if/else writes or removes it.
                val countDate = DateFormatter.countKey
                var todayCount = 0L
                // Only Set values are touched; other entries pass through unchanged. For example,
                // with a = {today, x}, b = {y} and c = 5, a becomes {today}, b is removed, c
                // stays, and the count key is set to 1.
                editPrefs.all().forEach { (key, value) ->
                    if (value is Set<*>) {
                        val todayValue = DateFormatter.formatDate(System.currentTimeMillis())
                        if (todayValue in (value as Set<String>)) {
                            editPrefs.put(key, setOf(todayValue))
                            todayCount++
                        } else {
                            editPrefs.remove(key)
                        }
                    }
                }
                // With no set still holding today, the count key is removed rather than stored as
                // 0.
                if (todayCount == 0L) {
                    editPrefs.remove(countDate)
                } else {
                    editPrefs.put(countDate, todayCount)
                }
                return null
            }
            2 -> {
                val setId = m as View
                val context = setId.context
                // The privacy URL is the configured policy URL with one query parameter added,
                // whose value is computed from the view's context.
                val privacyUrl = Uri.parse(PolicyConfig.policyUrl).buildUpon()
                    .appendQueryParameter(StringDecoder.decode("", ""), PolicyConfig.queryValue(context)).build()
                    .toString()
                // The extras carry the built URL, a colour, a fixed string, the page title and a
                // true flag; the receiving activity reads them under the keys given here.
                val policyActivityIntent = Intent(context, PolicyActivity::class.java).apply {
                    putExtra(StringDecoder.decode("", ""), privacyUrl)
                    putExtra(StringDecoder.decode("", ""), context.getColor(R.color.app_translucent_white))
                    putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    putExtra(StringDecoder.decode("", ""), context.getString(R.string.title_open_privacy_page))
                    putExtra(StringDecoder.decode("", ""), true)
                }
                context.startActivity(policyActivityIntent)
                return Unit
            }
            3 -> {
                // The string is only checked by the cast and then ignored. Each call returns a
                // new, unlocked Mutex, so callers share no lock unless they keep the returned
                // instance.
                m as String
                return IndexMutex()
            }
            4 -> {
                val workDatabase = m as Database
                // Rows with state 0 are read oldest-enqueued first, and the single placeholder
                // caps how many come back.
                val query = workDatabase.prepare("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?")
                val workSpecs: ArrayList<B_2?>
                try {
                    // Placeholder indexes start at 1, so this binds the row limit of 200.
                    query.bindLong(1, 200L)
                    // Every column index is looked up by name once, before the loop, so each row
                    // read below is a positional lookup.
                    val indexOfId = com.google.android.play.core.appupdate.d_2.o(query, "id")
                    val indexOfState = com.google.android.play.core.appupdate.d_2.o(query, "state")
                    val indexOfWorkerClassName = com.google.android.play.core.appupdate.d_2.o(query, "worker_class_name")
                    val indexOfInputMergerClassName = com.google.android.play.core.appupdate.d_2.o(query, "input_merger_class_name")
                    val indexOfInput = com.google.android.play.core.appupdate.d_2.o(query, "input")
                    val indexOfOutput = com.google.android.play.core.appupdate.d_2.o(query, "output")
                    val indexOfInitialDelay = com.google.android.play.core.appupdate.d_2.o(query, "initial_delay")
                    val indexOfIntervalDuration = com.google.android.play.core.appupdate.d_2.o(query, "interval_duration")
                    val indexOfFlexDuration = com.google.android.play.core.appupdate.d_2.o(query, "flex_duration")
                    val indexOfRunAttemptCount = com.google.android.play.core.appupdate.d_2.o(query, "run_attempt_count")
                    val indexOfBackoffPolicy = com.google.android.play.core.appupdate.d_2.o(query, "backoff_policy")
                    val indexOfBackoffDelayDuration = com.google.android.play.core.appupdate.d_2.o(query, "backoff_delay_duration")
                    val indexOfLastEnqueueTime = com.google.android.play.core.appupdate.d_2.o(query, "last_enqueue_time")
                    val indexOfMinimumRetentionDuration = com.google.android.play.core.appupdate.d_2.o(query, "minimum_retention_duration")
                    val indexOfScheduleRequestedAt = com.google.android.play.core.appupdate.d_2.o(query, "schedule_requested_at")
                    val indexOfRunInForeground = com.google.android.play.core.appupdate.d_2.o(query, "run_in_foreground")
                    val indexOfOutOfQuotaPolicy = com.google.android.play.core.appupdate.d_2.o(query, "out_of_quota_policy")
                    val indexOfPeriodCount = com.google.android.play.core.appupdate.d_2.o(query, "period_count")
                    val indexOfGeneration = com.google.android.play.core.appupdate.d_2.o(query, "generation")
                    val indexOfNextScheduleTimeOverride = com.google.android.play.core.appupdate.d_2.o(query, "next_schedule_time_override")
                    val indexOfNextScheduleTimeOverrideGeneration = com.google.android.play.core.appupdate.d_2.o(query, "next_schedule_time_override_generation")
                    val indexOfStopReason = com.google.android.play.core.appupdate.d_2.o(query, "stop_reason")
                    val indexOfTraceTag = com.google.android.play.core.appupdate.d_2.o(query, "trace_tag")
                    val indexOfBackoffOnSystemInterruptions = com.google.android.play.core.appupdate.d_2.o(query, "backoff_on_system_interruptions")
                    val indexOfRequiredNetworkType = com.google.android.play.core.appupdate.d_2.o(query, "required_network_type")
                    val indexOfRequiredNetworkRequest = com.google.android.play.core.appupdate.d_2.o(query, "required_network_request")
                    val indexOfRequiresCharging = com.google.android.play.core.appupdate.d_2.o(query, "requires_charging")
                    val indexOfRequiresDeviceIdle = com.google.android.play.core.appupdate.d_2.o(query, "requires_device_idle")
                    val indexOfRequiresBatteryNotLow = com.google.android.play.core.appupdate.d_2.o(query, "requires_battery_not_low")
                    val indexOfRequiresStorageNotLow = com.google.android.play.core.appupdate.d_2.o(query, "requires_storage_not_low")
                    val indexOfTriggerContentUpdateDelay = com.google.android.play.core.appupdate.d_2.o(query, "trigger_content_update_delay")
                    val indexOfTriggerMaxContentDelay = com.google.android.play.core.appupdate.d_2.o(query, "trigger_max_content_delay")
                    val indexOfContentUriTriggers = com.google.android.play.core.appupdate.d_2.o(query, "content_uri_triggers")
                    workSpecs = arrayListOf()
                    while (query.moveToNext()) {
                        val id = query.getString(indexOfId)
                        val state = V_2.e(query.getLong(indexOfState).toInt())
                        val workerClassName = query.getString(indexOfWorkerClassName)
                        val inputMergerClassName = query.getString(indexOfInputMergerClassName)
                        val input = androidx.work.b_2.b_3.a(query.getBlob(indexOfInput))
                        val output = androidx.work.b_2.b_3.a(query.getBlob(indexOfOutput))
                        val initialDelay = query.getLong(indexOfInitialDelay)
                        val intervalDuration = query.getLong(indexOfIntervalDuration)
                        val flexDuration = query.getLong(indexOfFlexDuration)
                        val runAttemptCount = query.getLong(indexOfRunAttemptCount).toInt()
                        val backoffPolicy = V_2.b(query.getLong(indexOfBackoffPolicy).toInt())
                        val backoffDelayDuration = query.getLong(indexOfBackoffDelayDuration)
                        val lastEnqueueTime = query.getLong(indexOfLastEnqueueTime)
                        val minimumRetentionDuration = query.getLong(indexOfMinimumRetentionDuration)
                        val scheduleRequestedAt = query.getLong(indexOfScheduleRequestedAt)
                        // Integer flag columns become booleans by testing for non-zero, so 0 is
                        // false and any other value is true.
                        val runInForeground = query.getLong(indexOfRunInForeground).toInt() != 0
                        val outOfQuotaPolicy = V_2.d(query.getLong(indexOfOutOfQuotaPolicy).toInt())
                        val periodCount = query.getLong(indexOfPeriodCount).toInt()
                        val generation = query.getLong(indexOfGeneration).toInt()
                        val nextScheduleTimeOverride = query.getLong(indexOfNextScheduleTimeOverride)
                        val nextScheduleTimeOverrideGeneration = query.getLong(indexOfNextScheduleTimeOverrideGeneration).toInt()
                        val stopReason = query.getLong(indexOfStopReason).toInt()
                        // trace_tag and backoff_on_system_interruptions are checked for SQL NULL
                        // and become Kotlin null. The other columns are read directly without a
                        // null check.
                        val traceTag = if (query.isNull(indexOfTraceTag)) null else query.getString(indexOfTraceTag)
                        val backoffOnSystemInterruptions = if (query.isNull(indexOfBackoffOnSystemInterruptions)) null else query.getLong(indexOfBackoffOnSystemInterruptions).toInt() != 0
                        val requiredNetworkType = V_2.c(query.getLong(indexOfRequiredNetworkType).toInt())
                        val requiredNetworkRequest = V_2.g(query.getBlob(indexOfRequiredNetworkRequest))
                        val requiresCharging = query.getLong(indexOfRequiresCharging).toInt() != 0
                        val requiresDeviceIdle = query.getLong(indexOfRequiresDeviceIdle).toInt() != 0
                        val requiresBatteryNotLow = query.getLong(indexOfRequiresBatteryNotLow).toInt() != 0
                        val requiresStorageNotLow = query.getLong(indexOfRequiresStorageNotLow).toInt() != 0
                        val triggerContentUpdateDelay = query.getLong(indexOfTriggerContentUpdateDelay)
                        val triggerMaxContentDelay = query.getLong(indexOfTriggerMaxContentDelay)
                        val contentUriTriggers = V_2.a(query.getBlob(indexOfContentUriTriggers))
                        // Arguments are positional, so their order must match the B_2 constructor.
                        // The constraint fields are grouped into one WorkConstraints placed right
                        // after flexDuration, and that group begins with the network request
                        // before the network type.
                        workSpecs.add(B_2(
                            id,
                            state,
                            workerClassName,
                            inputMergerClassName,
                            input,
                            output,
                            initialDelay,
                            intervalDuration,
                            flexDuration,
                            WorkConstraints(
                                requiredNetworkRequest,
                                requiredNetworkType,
                                requiresCharging,
                                requiresDeviceIdle,
                                requiresBatteryNotLow,
                                requiresStorageNotLow,
                                triggerContentUpdateDelay,
                                triggerMaxContentDelay,
                                contentUriTriggers
                            ),
                            runAttemptCount,
                            backoffPolicy,
                            backoffDelayDuration,
                            lastEnqueueTime,
                            minimumRetentionDuration,
                            scheduleRequestedAt,
                            runInForeground,
                            outOfQuotaPolicy,
                            periodCount,
                            generation,
                            nextScheduleTimeOverride,
                            nextScheduleTimeOverrideGeneration,
                            stopReason,
                            traceTag,
                            backoffOnSystemInterruptions
                        ))
                    }
                } finally {
                    // The cursor is closed whether the loop finishes or throws. On an exception
                    // nothing is returned and the exception propagates to the caller.
                    query.close()
                }
                return workSpecs
            }
            5 -> {
                // The Boolean is only checked by the cast; its value has no effect.
                m as Boolean
                return Unit
            }
            // Returns the song's path as stored on the Song object.
            6 -> return (m as Song).path
            7 -> {
                val pair = m as Pair<*, *>
                // The whole pair is passed on to Ml.a, and its result is returned as is.
                return Ml.a(pair)
            }
            else -> return TimeoutConfigurations.a(m as JSONObject)
        }
    }
}
