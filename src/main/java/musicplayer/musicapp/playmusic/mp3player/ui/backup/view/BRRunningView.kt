/*
 * Shows a card while a local backup, a restore or a flagged remote task is running, and hides it
 * otherwise. On attach it starts two RunnerStatusCollector coroutines, one for LocalBackupStrategy
 * and one for RestoreRunner, tied to the STARTED lifecycle state. It also subscribes to
 * BackupEvents on the main thread, and each event re-runs updateVisibility. updateVisibility shows
 * the card and calls onRunning, or hides it, tears down the dots animator and calls onIdle. Detach
 * cancels the job, disposes the subscription and stops the animator, so each attach starts from a
 * clean state.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dispatch4.AnimatorUpdateAdapter
import app.backup.BackupEvents
import app.backup.RestoreManager
import app.backup.ui.DeferredAction
import app.backup.ui.RunnerStatusCollector
import app.log.LogUtils as AppLogger
import app.prefs.AppPreferences
import app.prefs.setAutoSizeText
import app.prefs.setRotatingAnimation
import app.prefs.setThrottledClickListener
import app.res.getDimenPx
import app.themeselect.DispatchFunction
import app.ui.helpers.ViewPostAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.business.backup.LocalBackupStrategy
import musicplayer.musicapp.playmusic.mp3player.business.backup.RestoreRunner
import musicplayer.musicapp.playmusic.mp3player.business.backup.RunnerStatus
import musicplayer.musicapp.playmusic.mp3player.databinding.LayoutBrRunningCardBinding
import strings.StringDecoder

class BRRunningView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    @JvmField var animationPaused = false
    /**
     * The JvmName keeps this generated setter from clashing on the JVM with the explicit
     * setOnStopClicked(block) method, since both would take a single Function0; the same applies
     * to onRunning and onIdle.
     */
    @set:JvmName("setOnStopClickedValue")
    var onStopClicked: (() -> Unit)? = null

    /**
     * Disposed and replaced on every attach, and disposed on detach, so at most one subscription
     * per view is live.
     */
    var backupSubscription: LambdaSubscriber<*>? = null
    val binding: LayoutBrRunningCardBinding
    @set:JvmName("setOnRunningValue")
    var onRunning: (() -> Unit)? = null
    @set:JvmName("setOnIdleValue")
    var onIdle: (() -> Unit)? = null
    /**
     * Cancelled before each relaunch and on detach, so repeated attach cycles never leave
     * duplicate collectors running.
     */
    var attachJob: Job? = null
    /**
     * Holds the last text given to startLoading; when the animator is torn down the subtitle is
     * reset to this text alone, without any frame suffix.
     */
    var loadingText: String = ""
    var dotsAnimator: ValueAnimator? = null
    /**
     * Four frames indexed by dotIndex; the animator's values 0 to 3 stay inside this range.
     */
    val dotFrames = arrayOf(
        "",
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )
    /**
     * Stays at -1 until startLoading sets it to 3, the last frame.
     */
    var dotIndex = -1

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_br_running_card, this)
        // Binding must follow the inflate, because it looks up the child views that were just
        // added to this layout.
        binding = LayoutBrRunningCardBinding.bind(this)
        setBackgroundResource(R.drawable.bottom_corner_bg)
        // Starts hidden; only updateVisibility makes it visible.
        visibility = View.GONE
        // Taps within 800 ms of the last accepted one are dropped.
        binding.titleText.setThrottledClickListener(800,
            { DispatchFunction(this, 1).invoke(it) }
        )
        
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val lifecycleOwner = findViewTreeLifecycleOwner()
        if (lifecycleOwner != null) {
            attachJob?.cancel()
                attachJob = lifecycleOwner.lifecycleScope.launch {
                // The collectors run only while the owner is at least STARTED; they are cancelled
                // on stop and relaunched on the next start.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        coroutineScope(RunnerStatusCollector(LocalBackupStrategy, this@BRRunningView, true))
                    }
                    launch {
                        coroutineScope(RunnerStatusCollector(RestoreRunner.DEFAULT_INSTANCE, this@BRRunningView, false))
                    }
                }
            }
            backupSubscription?.dispose()
            backupSubscription =
                BackupEvents.getStateFlowable().observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        updateVisibility()
                        if (RestoreManager.hasRemoteTask()) {
                            showRunningLayout()
                        }
                    }, { error ->
                        AppLogger.logError("BzA=", "tFffiyOk", error)
                    }) as LambdaSubscriber<*>

            // Handles a remote task that is already pending at attach time, without waiting for an
            // event to arrive.
            if (RestoreManager.hasRemoteTask()) {
                updateVisibility()
                showRunningLayout()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachJob?.cancel()
        attachJob = null
        backupSubscription?.dispose()
        dotsAnimator?.cancel()
        dotsAnimator?.removeAllUpdateListeners()
        dotsAnimator = null
        // Clears any animated suffix, leaving the plain loading text.
        binding.subtitleText.text = loadingText
    }

    /**
     * Idle arrangement: the divider is pinned to the parent top with a size_2 margin and is free
     * at the bottom, and the action layout sits below content_layout and ends at the divider.
     */
    fun applyIdleLayout() {
        val dividerLp = binding.dividerView.layoutParams as LayoutParams
        dividerLp.topToTop = LayoutParams.PARENT_ID
        dividerLp.bottomToBottom = LayoutParams.UNSET
        dividerLp.topMargin = context.getDimenPx(R.dimen.size_2)
        binding.dividerView.layoutParams = dividerLp

        val actionLp = binding.actionLayout.layoutParams as LayoutParams
        actionLp.topToBottom = R.id.content_layout
        actionLp.topToTop = LayoutParams.UNSET
        actionLp.bottomToBottom = LayoutParams.UNSET
        actionLp.endToStart = R.id.divider_view
        binding.actionLayout.layoutParams = actionLp
    }

    /**
     * Returns whether post queued the action; the alpha, enabled and pressed resets take effect
     * immediately.
     */
    fun resetStopButton(): Boolean {
        return with(binding.titleText) {
            alpha = 1f
            isEnabled = true
            isPressed = false
            post(ViewPostAction(this, 2))
        }
    }

    /**
     * Running arrangement: the divider spans the full parent height, and the action layout is
     * vertically centred on content_layout and ends at icon_image. The title and progress views
     * are hidden, and the status image rotates with a 500 value.
     */
    fun showRunningLayout() {
        val dividerLp = binding.dividerView.layoutParams as LayoutParams
        dividerLp.topToTop = LayoutParams.PARENT_ID
        dividerLp.bottomToBottom = LayoutParams.PARENT_ID
        dividerLp.topMargin = 0
        binding.dividerView.layoutParams = dividerLp

        val actionLp = binding.actionLayout.layoutParams as LayoutParams
        actionLp.topToTop = R.id.content_layout
        actionLp.bottomToBottom = R.id.content_layout
        actionLp.topToBottom = LayoutParams.UNSET
        actionLp.endToStart = R.id.icon_image
        binding.actionLayout.layoutParams = actionLp
        binding.iconImage.setImageResource(R.drawable.ic_refresh_new)
        startLoading(context.getString(R.string.backup_pull))
        binding.titleText.visibility = View.GONE
        binding.progressView.visibility = View.GONE
        binding.statusImage.visibility = View.VISIBLE
        binding.statusImage
            .setRotatingAnimation(true, 500)
    }

    fun startLoading(text: String) {
        loadingText = text
        animationPaused = false
        
        binding.subtitleText.setAutoSizeText(context.getDimenPx(R.dimen.text_9), context.getDimenPx(R.dimen.text_13))
        // Starts on the last frame so the first paint already shows a suffix before the animator
        // ticks.
        dotIndex = 3
        binding.subtitleText.text = text + dotFrames[dotIndex]
        binding.subtitleText.post(DeferredAction(0, binding.subtitleText, this))
        // If an animator is already running, only the text is updated, so repeated calls never
        // stack animators; calling twice just swaps the text.
        if (dotsAnimator?.isRunning == true) return
        // The keyframes sit at thirds of the 3000 ms cycle, so with a linear interpolator the
        // value steps 0, 1, 2 about once a second and then restarts indefinitely.
        dotsAnimator = ValueAnimator.ofInt(0, 1, 2, 3).apply {
            interpolator = LinearInterpolator()
            duration = 3000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener(AnimatorUpdateAdapter(this@BRRunningView, 2))

            start()
        }
    }

    fun setOnStopClicked(block: () -> Unit) {
        onStopClicked = block
    }

    fun setOnRunning(block: () -> Unit) {
        onRunning = block
    }

    fun setOnIdle(block: () -> Unit) {
        onIdle = block
    }

    /**
     * Lets callers force a recheck when no event or status change has arrived.
     */
    fun refresh() = updateVisibility()

    fun updateVisibility() {

        // Reads only the current values of the status flows, a snapshot rather than a
        // subscription; the collectors started on attach take care of later changes.
        val isLocalRunning = LocalBackupStrategy.runnerStatusFlow.value == RunnerStatus.Running
        val isRestoreRunning = RestoreRunner.DEFAULT_INSTANCE.runnerStatusFlow.value == RunnerStatus.Running
        val isRemoteTaskRunning = AppPreferences.prefs.getBoolean(
            StringDecoder.decode("", ""),
            false
        )
        // Any single source being active is enough; the card hides only when all three are
        // inactive.
        val shouldShow = isLocalRunning || isRestoreRunning || isRemoteTaskRunning
        if (shouldShow) {
            visibility = View.VISIBLE
            onRunning?.invoke()
        } else {
            visibility = View.GONE
            // Same teardown as on detach, so a later startLoading builds a fresh animator.
            dotsAnimator?.cancel()
            dotsAnimator?.removeAllUpdateListeners()
            dotsAnimator = null
            binding.subtitleText.text = loadingText
            onIdle?.invoke()
        }
    }

    companion object {
        /** Read by the Java callers only to load this class. */
        const val IDLE_STATE = 0
    }
}
