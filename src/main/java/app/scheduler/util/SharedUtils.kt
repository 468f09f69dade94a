/*
 * Collects unrelated helpers under one class that is also a value supplier and provider. An
 * instance does two jobs: get() builds a scheduler configuration from a clock and a per-priority
 * map, and getValue() returns the result of one static call chosen by classId, which the
 * companion's SUPPLIER_5 to SUPPLIER_11 instances fix at construction. The companion holds
 * stateless static helpers: argument, state and index checks that throw with formatted messages,
 * stream copying, reflective Flutter plugin registration, screen-size maths, cancelling a chain of
 * work, an uninterruptible future wait, a lazily created view-model coroutine scope and a test for
 * ad-SDK activities.
 */
package app.scheduler.util

import android.app.Activity
import android.util.Log
import androidx.lifecycle.O_2
import androidx.lifecycle.c_2
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.impl.WorkDatabase
import app.backup.items.CloudFileItem
import app.backup.items.LocalFileItem
import declarations.model.ContextDescriptorImpl
import declarations.model.TypeDescriptor
import app.measurement.tasks.ValueSupplier
import app.reflect.TypeReference
import app.serialization2.NullableDescriptor
import app.text.StringConcat
import app.text.StringUtils
import app.time.TimeSource
import app.transport.ValueProvider
import app.work.WorkLogger
import app.work.impl.WorkManagerHelper
import app.work.impl.WorkProcessor
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahn
import com.google.android.gms.internal.measurement.zzaic
import com.google.android.gms.internal.measurement.zzaii
import com.google.android.gms.measurement.internal.zzfy
import com.google.common.util.concurrent.ListenableFuture
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.LocalPlaylist
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import musicplayer.musicapp.playmusic.mp3player.advertise.card.NativeOpenAdActivity
import strings.StringDecoder

/**
 * classId matters only to getValue(); now() and get() ignore it.
 */
class SharedUtils(@JvmField val classId: Int) : ValueSupplier, ValueProvider {

    /**
     * Wall-clock time in milliseconds, so it moves if the device clock is changed.
     */
    fun now(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Builds a config holding three priority entries, each two longs and a flag set: DEFAULT gets
     * 30000 and 86400000 with no flags, HIGHEST 1000 and 86400000, and VERY_LOW 86400000 twice
     * with DEVICE_IDLE.
     */
    override fun get(): Any {
        val clock = TimeSource(14)
        val map = HashMap<Priority, b_2>()
        val priority = Priority.DEFAULT
        val set: Set<SchedulerConfig.Flag>? = Collections.emptySet()
        if (set == null) {
            throw NullPointerException("Null flags")
        }
        map.put(
            priority,
            b_2(30000L, 86400000L, set),
        )
        val priority2 = Priority.HIGHEST
        if (set == null) {
            throw NullPointerException("Null flags")
        }
        map.put(
            priority2,
            b_2(1000L, 86400000L, set),
        )
        val priority3 = Priority.VERY_LOW
        if (set == null) {
            throw NullPointerException("Null flags")
        }
        val flags = arrayOf(SchedulerConfig.Flag.DEVICE_IDLE)
        // The one-flag set is wrapped unmodifiable, so it cannot be changed through the config
        // that holds it.
        val set2: Set<SchedulerConfig.Flag>? = Collections.unmodifiableSet(HashSet(Arrays.asList(*flags)))
        if (set2 == null) {
            throw NullPointerException("Null flags")
        }
        map.put(
            priority3,
            b_2(86400000L, 86400000L, set2),
        )
        // Compares the number of configured keys with Priority.values(), so a Priority constant
        // without an entry above makes this throw.
        if (map.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any, Any>()
        return a_2(clock, map)
    }

    /**
     * Each of 5 to 10 maps to its own static call; every other classId, SUPPLIER_11 included,
     * falls to the last branch.
     */
    override fun getValue(): Any {
        // reading the flag list makes sure its holder class is initialised
        val flagList = zzfy.a
        return when (classId) {
            5 -> {
                return zzags.zze()
            }

            6 -> {
                return zzags.zzW()
            }

            7 -> {
                return zzags.zzA()
            }

            8 -> {
                return zzaic.zzb()
            }

            9 -> {
                return zzags.zzF()
            }

            10 -> {
                return zzahn.zzb()
            }

            else -> {
                return zzaii.zza()
            }
        }
    }

    companion object {
        /**
         * Volatile, so a write on one thread becomes visible to readers on others without locking;
         * starts true.
         */
        @JvmField
        @Volatile
        var enabled = true

        /** The coroutine scope of [viewModel], cancelled when it is cleared. */
        @JvmStatic
        fun getViewModelScope(viewModel: androidx.lifecycle.ViewModel): kotlinx.coroutines.CoroutineScope =
            viewModel.viewModelScope

        /**
         * One shared instance per getValue() branch, 5 through 11.
         */
        @JvmField
        val SUPPLIER_5 = SharedUtils(5)

        @JvmField
        val SUPPLIER_6 = SharedUtils(6)

        @JvmField
        val SUPPLIER_7 = SharedUtils(7)

        @JvmField
        val SUPPLIER_8 = SharedUtils(8)

        @JvmField
        val SUPPLIER_9 = SharedUtils(9)

        @JvmField
        val SUPPLIER_10 = SharedUtils(10)

        @JvmField
        val SUPPLIER_11 = SharedUtils(11)

        /**
         * Picks the key by runtime type: uuid for the two playlist types, a file name for the two
         * file item types, and null for any other type.
         */
        @JvmStatic
        fun getItemKey(item: Any): String? {
            if (item is LocalPlaylist) {
                return item.uuid
            }
            if (item is CloudPlaylist) {
                return item.uuid
            }
            if (item is LocalFileItem) {
                return item.entry.file.name
            }
            if (item is CloudFileItem) {
                return item.entry.fileName
            }
            return null
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(inputStream: InputStream): ByteArray {
            // The initial capacity is the larger of 8192 and available(); that count is only an
            // estimate, and the output stream grows as needed. The input is read to its end and
            // left open.
            val byteArrayOutputStream = ByteArrayOutputStream(maxOf(8192, inputStream.available()))
            copyStream(inputStream, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            return byteArray
        }

        @JvmStatic
        fun registerPlugins(engine: FlutterEngine?) {
            // Reflection keeps a missing registrant or a failing registration from escaping. Any
            // Exception is logged, not rethrown, and the engine, null or not, goes to the static method
            // as-is.
            try {
                GeneratedPluginRegistrant::class.java
                    .getDeclaredMethod(
                        "registerWith",
                        FlutterEngine::class.java,
                    )
                    .invoke(null, engine)
                return
            } catch (exception: Exception) {
                Log.e(
                    "GeneratedPluginsRegister",
                    "Could not register plugins with FlutterEngine (" + Objects.toString(engine) + ")",
                    exception,
                )
                return
            }
        }

        @JvmStatic
        fun dpToPx(activity: Activity, dp: Int): Int {
            // Adding 0.5 before truncating rounds non-negative results to nearest: 10 dp at
            // density 2.75 gives 27.5 + 0.5 = 28 px.
            return (dp * activity.getResources().getDisplayMetrics().density + 0.5f).toInt()
        }

        @JvmStatic
        fun screenHeightPx(activity: Activity): Int {
            // Converts the current configuration's height in dp; for example 800 dp at density 2.0
            // gives 1600 px.
            return dpToPx(activity, activity.getResources().getConfiguration().screenHeightDp)
        }

        /**
         * Returns the message instead of throwing: a negative index wins, otherwise the
         * greater-than-size text is built without comparing index and size, so both callers here
         * reach it only after their own range test failed. A negative size with a non-negative
         * index throws IllegalArgumentException.
         */
        @JvmStatic
        fun badElementIndex(
            index: Int,
            size: Int,
            desc: String?,
        ): String {
            if (index < 0) {
                return StringDecoder.format("%s (%s) must not be negative", desc, index)
            } else if (size >= 0) {
                return StringDecoder.format(
                    "%s (%s) must not be greater than size (%s)",
                    desc,
                    index,
                    size,
                )
            } else {
                throw IllegalArgumentException(
                    StringConcat.append(
                        size,
                        "negative size: ",
                    )
                )
            }
        }

        /**
         * Starting from workSpecId, each id taken off the end of the list has its state read;
         * unless it is SUCCEEDED or FAILED, k(id) is called, and every id b(id) returns is pushed
         * for the same treatment, so the walk is last in, first out and ends when nothing new is
         * returned.
         */
        @JvmStatic
        fun cancelWorkChain(
            workManagerImpl: WorkManagerHelper,
            workSpecId: String,
        ) {
            val workDatabase: WorkDatabase = workManagerImpl.workDatabase
            val workSpecDao = workDatabase.w()
            val dependencyDao = workDatabase.r()
            val pendingIds = mutableListOf(workSpecId)
            while (!pendingIds.isEmpty()) {
                val id = pendingIds.removeLast()
                val state = workSpecDao.i(id)
                if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                    workSpecDao.k(id)
                }
                pendingIds.addAll(dependencyDao.b(id))
            }
            val processor: WorkProcessor = workManagerImpl.processor
            // Only the root id is added to cancelledIds and cleaned up in the processor; the
            // runner returned from clean-up is interrupted after the lock is released, then every
            // scheduler cancels the root id.
            val runner = synchronized(processor.lock) {
                // fails if no logger has been set up
                WorkLogger.get().javaClass
                processor.cancelledIds.add(workSpecId)
                processor.cleanUpWorker(workSpecId)
            }
            WorkProcessor.interrupt(runner, 1)
            for (scheduler in workManagerImpl.schedulers) {
                scheduler.cancel(workSpecId)
            }
        }

        /**
         * Throws IllegalArgumentException with template formatted from first and second when
         * expression is false; boxing and formatting happen only on that failure path.
         */
        @JvmStatic
        fun idleTime(
            first: Int,
            second: Int,
            template: String?,
            expression: Boolean,
        ) {
            if (!expression) {
                throw IllegalArgumentException(
                    StringDecoder.format(template, Integer.valueOf(first), Integer.valueOf(second)),
                )
            }
        }

        /**
         * Boxing sits inside the failure branch, so a passing check allocates nothing.
         */
        @JvmStatic
        fun checkArgument(value: Int, template: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(StringDecoder.format(template, Integer.valueOf(value)))
            }
        }

        @JvmStatic
        fun checkArgument(value: Long, template: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(StringDecoder.format(template, java.lang.Long.valueOf(value)))
            }
        }

        /**
         * In Kotlin a null errorMessage turns into the text "null", so the exception still carries
         * a message.
         */
        @JvmStatic
        fun checkArgument(errorMessage: Any?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Arguments reach StringDecoder.format only when the check fails.
         */
        @JvmStatic
        fun checkArgument(expression: Boolean, template: String?, arg: Any?) {
            if (!expression) {
                throw IllegalArgumentException(StringDecoder.format(template, arg))
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean, template: String?, arg1: Any?, arg2: Any?) {
            if (!expression) {
                throw IllegalArgumentException(StringDecoder.format(template, arg1, arg2))
            }
        }

        /**
         * Passes for 0 <= index < size. Index 5, size 5 fails the first test, and with both
         * non-negative the message reads index (5) must be less than size (5); a negative index
         * gets the not-negative text whatever the size, and a negative size with a non-negative
         * index throws IllegalArgumentException instead of IndexOutOfBoundsException.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    val sizeMessage = StringConcat.append(size, "negative size: ")
                    throw IllegalArgumentException(sizeMessage)
                }
                message = StringDecoder.format("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = StringDecoder.format("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * A null errorMessage becomes the text "null" through toString().
         */
        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw NullPointerException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun checkNotNull(arg: Any?, template: String?, future: ListenableFuture<*>?) {
            if (future == null) {
                throw NullPointerException(StringDecoder.format(template, arg))
            }
        }

        /**
         * Unlike checkElementIndex, index equal to size is allowed: index 5, size 5 passes, and 6
         * fails with badElementIndex's greater-than-size message.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badElementIndex(index, size, "index"))
            }
        }

        /**
         * Valid when 0 <= start <= end <= size. The message names the first failing part: start
         * outside 0..size, then end outside 0..size, else end before start; start 3, end 2, size 5
         * reports end index (2) less than start index (3).
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            StringDecoder.format(
                                "end index (%s) must not be less than start index (%s)",
                                Integer.valueOf(end),
                                Integer.valueOf(start),
                            )
                        } else {
                            badElementIndex(end, size, "end index")
                        }
                    } else {
                        badElementIndex(start, size, "start index")
                    }
                )
            }
        }

        /**
         * The checkState overloads mirror the checkArgument ones but throw IllegalStateException.
         */
        @JvmStatic
        fun checkState(value: Int, template: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(StringDecoder.format(template, Integer.valueOf(value)))
            }
        }

        @JvmStatic
        fun checkState(value: Long, template: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(StringDecoder.format(template, java.lang.Long.valueOf(value)))
            }
        }

        /**
         * Unlike checkArgument's message overload, a null errorMessage stays null here rather than
         * becoming the text "null".
         */
        @JvmStatic
        fun checkState(errorMessage: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(errorMessage)
            }
        }

        @JvmStatic
        fun checkState(expression: Boolean) {
            if (!expression) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        fun checkState(expression: Boolean, template: String?, arg: Any?) {
            if (!expression) {
                throw IllegalStateException(StringDecoder.format(template, arg))
            }
        }

        /**
         * Copies at most 8192 bytes per read until read() returns -1 and returns the running total
         * as a Long; neither stream is flushed or closed.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(input: InputStream, output: OutputStream): Long {
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            var total = 0L
            while (read >= 0) {
                output.write(buffer, 0, read)
                total += read.toLong()
                read = input.read(buffer)
            }
            return total
        }

        /**
         * Prepends the prefix only when missing, so applying it twice gives the same string as
         * once.
         */
        @JvmStatic
        fun withAdMobPrefix(adUnitId: String): String {
            if (adUnitId.startsWith("ca-app-pub-")) {
                return adUnitId
            }
            return "ca-app-pub-" + adUnitId
        }

        @JvmStatic
        fun TypeDescriptor.capturedType(): TypeReference? {
            if (this is ContextDescriptorImpl) {
                return null
            }
            if (this is NullableDescriptor) {
                return original.capturedType()
            }
            return null
        }

        /**
         * Keeps calling get() through interrupts, remembering that one happened, then restores the
         * thread's interrupt flag before returning or rethrowing; ExecutionException,
         * CancellationException and other errors from get() pass through unchanged.
         */
        @JvmStatic
        @Throws(ExecutionException::class)
        fun getUninterruptibly(future: Future<*>): Any? {
            var interrupted = false
            while (true) {
                val result = try {
                    future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                    continue
                } catch (e: Throwable) {
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                    throw e
                }
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
                return result
            }
        }

        /**
         * Returns the scope stored under the job key, reading the tag map under its own lock; if
         * none is found, or the map is null, a new one on a SupervisorJob with the immediate main
         * dispatcher is passed with the key to c(), and c()'s result is returned. The
         * SupervisorJob keeps one failed child from cancelling its siblings.
         */
        @JvmStatic
        fun O_2.viewModelScope(): CoroutineScope {
            val tags = this.a
            val existing: Any? = if (tags == null) {
                null
            } else {
                synchronized(tags) {
                    this.a.get("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY")
                }
            }
            val scope = existing as CoroutineScope?
            if (scope != null) {
                return scope
            }
            val context = SupervisorJob() + Dispatchers.Main.immediate
            return this.c(c_2(context), "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY") as CoroutineScope
        }

        /**
         * Null is never an ad activity. AdActivity and NativeOpenAdActivity match by type, the
         * rest by class name: prefix or substring tests for most ad SDKs, while one needs both its
         * package prefix and its reward-video activity name. Any activity matching none returns
         * false.
         */
        @JvmStatic
        fun isAdActivity(activity: Activity?): Boolean {
            if (activity != null) {
                if (activity !is AdActivity) {
                    val name = activity.javaClass.name
                    if (!StringUtils.startsWith(name, "com.bytedance.sdk.openadsdk.activity", false) &&
                        !StringUtils.containsText(name, "VungleActivity") &&
                        !StringUtils.containsText(name, "AudienceNetworkActivity") &&
                        !StringUtils.containsText(name, "AppLovinFullscreenActivity") &&
                        (!StringUtils.startsWith(name, "com.mbridge.msdk.", false) ||
                            !StringUtils.containsText(name, "MBRewardVideoActivity")) &&
                        !StringUtils.containsText(name, "MBCommonActivity") &&
                        !StringUtils.containsText(name, "InMobiAdActivity") &&
                        activity !is NativeOpenAdActivity
                    ) {
                        return false
                    }
                }
                return true
            }
            return false
        }
    }
}
