/*
 * Shows a bottom sheet for choosing a sleep-timer length, either from five preset option rows or
 * from a time picker, and then starts or updates the timer. onViewCreated wires up the views. The
 * confirm button stays disabled until the picker reports a positive time, option clicks pass
 * through the shared optionClickListener, and a background query is delivered to MultiDelegate.
 * applyTimer starts the timer when the time is positive, posts a SleepTimeUpdateEvent, may show a
 * toast and an ad, and then dismisses the dialog. startTimer saves the time on an io thread and
 * notifies only after the save finishes, while saveTime only saves.
 */
package musicplayer.musicapp.playmusic.mp3player.business.timer

import app.callbacks2.RemoteTimeNotifier
import app.typeface.SharedHelpers
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.toast.ToastCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import disposables.DisposableBinder
import app.vallavex.EventBus
import app.dispatch4.ClickActionListener
import app.dispatch4.ClickDispatcher2
import com.google.android.play.core.appupdate.d_2
import app.scheduler.util.MultiDelegate
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.advertise.full.AdUtils
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogSleeptimerSettingBinding
import player2.PlayerServiceClient
import rxsupport.RxSupport
import setup.SetupHelper
import app.callbacks2.DispatchFunction
import app.callbacks2.ErrorLogConsumer
import app.callbacks2.LazyProvider
import app.callbacks2.MediaQueryCallable
import app.callbacks2.SleepTimeSaver
import sleeptimer.SleepTimeUpdateEvent
import app.callbacks2.ThrowableConsumer
import app.callbacks2.ViewClickDispatcher
import startup.StartupHelper
import java.util.Locale

class TimerStatusDialog : BindingBottomSheet() {
    /**
     * Created on first access. The time field below holds this same Lazy instance, so both names
     * read one shared value.
     */
    val provider = lazy(LazyProvider(0))

    /** The timer preferences ([provider]) under the name the saving tasks read. */
    @JvmField
    val time = provider
    /**
     * Read from the arguments in onViewCreated. It chooses the confirm button's label and the
     * logged event.
     */
    var isTimerSet: Boolean = false
    /**
     * Assigned when the content view is inflated. Every binding!! in onViewCreated depends on
     * createContentView having run first.
     */
    var binding: DialogSleeptimerSettingBinding? = null
    /**
     * One dispatcher shared by all five option rows; each row's click listener forwards to it.
     */
    val optionClickListener = DispatchFunction(this, 0)

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View = DialogSleeptimerSettingBinding
        .inflate(inflater, container, false)
        .also { binding = it }
        .rootLayout

    /**
     * Splits the time into whole hours, minutes and seconds, dropping leftover milliseconds. It
     * appends only the parts that are nonzero, using the singular resource when a part is exactly
     * 1 and the plural one otherwise. For example, 3,661,000 ms is 3661 s, which gives 1 hour, 1
     * minute and 1 second, all singular. Under 1000 ms no part is appended, so main_sleep_interval
     * receives an empty builder.
     */
    fun formatDuration(durationInMs: Long): String {
        val builder = StringBuilder("")
        val totalSeconds = durationInMs / 1000

        val hours = totalSeconds / 3600
        if (hours == 1L) {
            builder.append(
                getString(
                    R.string.main_hour_time,
                    String.format(Locale.ENGLISH, "", hours)
                )
            )
            builder.append(" ")
        } else if (hours > 0) {
            builder.append(
                getString(
                    R.string.main_hours_time,
                    String
                        .format(Locale.ENGLISH, "", hours)
                )
            )
            builder.append(" ")
        }

        // The % 3600 removes whole hours before dividing. For 5400 s this gives 1800 / 60 = 30
        // minutes.
        val minutes = totalSeconds % 3600 / 60
        if (minutes == 1L) {
            builder.append(
                getString(
                    R.string.main_minute_time,
                    String
                        .format(Locale.ENGLISH, "", minutes)
                )
            )
            builder.append(" ")
        } else if (minutes > 0) {
            builder.append(
                getString(
                    R.string.main_minutes_time,
                    String
                        .format(Locale.ENGLISH, "", minutes)
                )
            )
            builder.append(" ")
        }

        // Whole seconds left after removing minutes. For 3661 s this is 1.
        val seconds = totalSeconds % 60
        if (seconds == 1L) {
            builder.append(
                getString(
                    R.string.main_second_time,
                    String
                        .format(Locale.ENGLISH, "", seconds)
                )
            )
            builder.append(" ")
        } else if (seconds > 0) {
            builder.append(
                getString(
                    R.string.main_seconds_time,
                    String
                        .format(Locale.ENGLISH, "", seconds)
                )
            )
            builder.append(" ")
        }
        return getString(R.string.main_sleep_interval, builder.toString())
    }

    /**
     * Saves the time on an io thread, then runs RemoteTimeNotifier with the same time on the main
     * thread. The notifier runs only if the save completes; a failure goes to ThrowableConsumer
     * instead.
     */
    fun startTimer(timeInMs: Long) {
        Completable.fromAction(SleepTimeSaver(this, timeInMs))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RemoteTimeNotifier(timeInMs), ThrowableConsumer)
    }

    /**
     * Performs the same save as startTimer but sends no notification afterwards. Errors are
     * dropped by onErrorComplete, and the subscription is not kept.
     */
    fun saveTime(timeInMs: Long) {
        Completable.fromAction(SleepTimeSaver(this, timeInMs))
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        StartupHelper.prepare(context)
        SetupHelper.prepare(context)

        // Option 5 appears only when the player is playing at the moment the view is created. It
        // is not updated afterwards.
        binding!!.sleepTimerOption5.setVisibility(
            if (PlayerServiceClient.isPlaying()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )

        // Add horizontal padding to option 5's title
        binding!!.sleepTimerOption5.titleView.setPadding(d_2.r(10), 0, d_2.r(10), 0)

        // Only a positive time enables the confirm button. A zero time disables it and dims it to
        // 0.4 alpha.
        binding!!.timePicker.setTimeSelectionListener { timeInMs: Long ->
            val isValid = timeInMs > 0
            binding!!.confirmButton.setEnabled(isValid)
            if (isValid) {
                binding!!.confirmButton.setAlpha(1.0f)
            } else {
                binding!!.confirmButton.setAlpha(0.4f)
            }
        }

        // Loads data in the background and delivers it on the view's lifecycle
        val disposable = RxSupport.prepare(
            Flowable.fromCallable(MediaQueryCallable(this, 0)).subscribeOn(Schedulers.io()),
            "",
            ""
        ).subscribe(MultiDelegate(this, 1), ErrorLogConsumer.INSTANCE)
        DisposableBinder.bind(this, disposable)

        binding!!.cancelButton.setOnClickListener(ClickActionListener(this, 2))

        // When there are no arguments or the key is absent, this defaults to false, which shows
        // the "set" label.
        isTimerSet = arguments?.getBoolean(KEY_TIMER_SET) ?: false
        if (isTimerSet) {
            binding!!.confirmButton.setText(R.string.sleep_timer_update)
        } else {
            binding!!.confirmButton.setText(R.string.sleep_timer_set)
        }
        binding!!.confirmButton.setOnClickListener(ClickDispatcher2(this, 2))

        // Starts disabled and dimmed, matching the picker's invalid state, until the first
        // positive selection.
        binding!!.confirmButton.setEnabled(false)
        binding!!.confirmButton.setAlpha(0.4f)

        // Each id is looked up in the inflated view. If a view is missing, the error is thrown
        // inside the try and only printed, so the remaining options still get their listeners.
        optionIds.forEach { id ->
            try {
                val optionView = view.findViewById<View>(id)
                optionView.setOnClickListener(ViewClickDispatcher(optionClickListener, 0))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Options 1 to 4 get titles built from 15, 30, 45 and 60 with the same string resource.
        // Option 5 keeps its own title.
        val title1 = String.format(Locale.ENGLISH, "", 15, getString(2131951616))
        binding!!.sleepTimerOption1.setTitle(title1)

        val title2 = String.format(Locale.ENGLISH, "", 30, getString(2131951616))
        binding!!.sleepTimerOption2.setTitle(title2)

        val title3 = String.format(Locale.ENGLISH, "", 45, getString(2131951616))
        binding!!.sleepTimerOption3.setTitle(title3)

        val title4 = String.format(Locale.ENGLISH, "", 60, getString(2131951616))
        binding!!.sleepTimerOption4.setTitle(title4)

        SharedHelpers.logEvent("", if (isTimerSet) "" else "")
    }

    /**
     * Listed in the order of option rows 1 to 5. The click wiring in onViewCreated walks through
     * it.
     */
    val optionIds = arrayOf(
        R.id.sleepTimerOption1,
        R.id.sleepTimerOption2,
        R.id.sleepTimerOption3,
        R.id.sleepTimerOption4,
        R.id.sleepTimerOption5
    )


    /**
     * A zero or negative time skips startTimer, but the event is still posted with that value. A
     * toast appears only when the message is non-empty and the fragment still has a context, and
     * an ad only when an activity is attached. The dialog is dismissed in every case.
     */
    fun applyTimer(timeInMs: Long, message: String?) {
        if (timeInMs > 0) {
            startTimer(timeInMs)
        }

        EventBus.post(SleepTimeUpdateEvent(timeInMs))

        if (!TextUtils.isEmpty(message) && context != null) {

            ToastCompat.e(
                true,
                context!!,
                true,
                message ?: ""
            ).g()
        }

        if (getActivity() != null) {
            AdUtils.showAdForKeyOrDefault(
                getActivity()!!,
                "",
                4
            )
        }
        dismissSafely()
    }

    companion object {
        /**
         * show writes this key and onViewCreated reads it back, so the two must stay the same.
         */
        const val KEY_TIMER_SET = ""

        @JvmField
        val PREFS_NAME: String = strings.StringDecoder.decode("", "")

        /** The preference key of the timer's time. */
        @JvmField
        val TIME_KEY: String = strings.StringDecoder.decode("", "")
        const val KEY_EXTRA_ONE: String = ""
        const val KEY_EXTRA_TWO: String = ""

        /**
         * A null manager returns without creating a dialog. Otherwise the flag is stored in the
         * arguments before DialogManager shows the dialog.
         */
        fun show(
            fragmentManager: FragmentManager?,
            isTimerSet: Boolean,
        ) {
            if (fragmentManager == null) return
            val fragment = TimerStatusDialog()
            fragment.setArguments(
                bundleOf(
                    Pair(KEY_TIMER_SET, isTimerSet)
                )
            )
            DialogManager.showDialog(fragmentManager, fragment)
        }
    }
}
