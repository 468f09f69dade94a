/*
 * Bottom-sheet dialog that shows the player's playback speed and lets the user change it with a
 * slider or four preset labels. When the view is created, it reads the speed from the player
 * service on the IO dispatcher and uses it to set both the slider and the highlighted label. Each
 * change goes back to the service through setRemotePlayerSpeed, which records the requested speed
 * and whether the service accepted it. onDismiss compares that record with the speed read at
 * opening and then shows a confirmation toast, resets to 1.0x with a message, or only logs.
 */
package app.settings

import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import android.widget.toast.ToastCompat
import androidx.collection.SparseArrayCompat
import androidx.lifecycle.lifecycleScope
import app.adapters.GenericCallbackAdapter
import app.callbacks2.LazyProvider
import app.dispatch3.ViewClickListener
import app.function.MultiRoleFunction
import app.pelnorix.ClickHandler
import app.pinyin.DispatchFunction
import app.sort.dialog.ClickDispatcher
import app.typeface.SharedHelpers
import dev.android.player.app.business.dialog.BindingBottomSheet
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogPlayingSpeedBinding
import player2.PlayerServiceClient
import strings.StringDecoder

class PlayingSpeedChangeDialog : BindingBottomSheet() {

    var binding: DialogPlayingSpeedBinding? = null
    @JvmField var speedLevel = 0
    /**
     * Speed read from the service when the view was created; onDismiss compares it with
     * pendingSpeed to tell whether anything changed.
     */
    var currentSpeed = 1.0f
    /**
     * Last speed sent to the service. It is written even when the call fails, so a failed change
     * still differs from currentSpeed.
     */
    var pendingSpeed = 1.0f
    /**
     * Holds only the result of the most recent setRemotePlayerSpeed call; it is false when no
     * service is bound, the call throws or the service returns false.
     */
    var remoteSpeedSet = false
    // Slider position -> speed label view
    val speedViews = SparseArrayCompat<View>(0)
    val lazyDefaultSpeed = lazy(LazyProvider(11))
    val highlightColorSpan = lazy(DispatchFunction(this, 20))

    /**
     * binding stays set from here until onDestroyView, and the binding!! calls elsewhere depend on
     * that.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val inflate = DialogPlayingSpeedBinding.inflate(inflater, container, false)
        binding = inflate
        return inflate.rootLayout
    }

    /**
     * The label updates at once. The service call runs in a coroutine, and only after it finishes
     * is the dialog dismissed when isCustomSpeed is true, so onDismiss sees the new pendingSpeed
     * and remoteSpeedSet.
     */
    fun setSpeed(speed: Float, isCustomSpeed: Boolean, shouldUpdatePreference: Boolean) {
        updateSpeedLabel(speed)
        lifecycleScope.launch {
            setRemotePlayerSpeed(this@PlayingSpeedChangeDialog, speed, shouldUpdatePreference)
            if (isCustomSpeed) {
                dismiss()
            }
        }
    }

    /**
     * Formats the speed, inserts it into a string resource, then finds the inserted text with
     * indexOf so that only that substring is coloured.
     */
    fun updateSpeedLabel(speed: Float) {
        val speedText = String.format(Locale.ENGLISH, StringDecoder.decode("", ""), speed)
        val labelText = MultiRoleFunction.formatAndTrace(arrayOf<Any?>(speedText), 1, getString(2131952190), "", "")
        val i1 = labelText.indexOf(speedText)
        val highlightedText = SpannableStringBuilder(labelText)
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge would not take
        // the colour.
        highlightedText.setSpan(highlightColorSpan.value as ForegroundColorSpan, i1, speedText.length + i1, 33)
        binding!!.speedLabel1.setText(highlightedText)
    }

    /** A speed picked on the slider: the label shows it. */
    fun onSpeedChanged(speed: Float) {
        updateSpeedLabel(speed)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val MIN_SPEED = 0.5f
        private const val MAX_SPEED = 2.0f

        /**
         * Falls back to 1.0f when no service is bound or the call throws, so the dialog still
         * opens at normal speed.
         */
        private suspend fun getRemotePlayerSpeed(): Float = withContext(Dispatchers.IO) {
            var speed = 1.0f
            val service = PlayerServiceClient.service
            if (service != null) {
                try {
                    speed = service.getPlaybackSpeed()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            speed
        }

        private suspend fun setRemotePlayerSpeed(
            dialog: PlayingSpeedChangeDialog,
            speed: Float,
            shouldUpdatePreference: Boolean
        ) {
            withContext(Dispatchers.IO) {
                var success = false
                val service = PlayerServiceClient.service
                if (service != null) {
                    try {
                        success = service.setPlaybackSpeed(speed, shouldUpdatePreference)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Both fields are written whatever the outcome, which lets onDismiss tell an
                // accepted change from a failed one.
                dialog.remoteSpeedSet = success
                dialog.pendingSpeed = speed
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        binding!!.speedLabel2.setText(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), MIN_SPEED))
        binding!!.speedLabel3.setText(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), 1.5f))
        binding!!.speedLabel4.setText(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), MAX_SPEED))
        binding!!.speedLabel5.setText(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), MIN_SPEED))
        binding!!.speedLabel6.setText(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), 1.0f))
        binding!!.speedLabel7.setText(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), 1.5f))
        binding!!.speedLabel8.setText(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), MAX_SPEED))
        // Keys are the slider positions of the preset labels: 1, 6, 11 and 16 give 0.5x, 1.0x,
        // 1.5x and 2.0x under the mapping below.
        speedViews.put(1, binding!!.speedLabel5)
        speedViews.put(6, binding!!.speedLabel6)
        speedViews.put(11, binding!!.speedLabel7)
        speedViews.put(16, binding!!.speedLabel8)
        binding!!.speedLabel5.setOnClickListener(ViewClickListener(this, 20))
        binding!!.speedLabel6.setOnClickListener(ClickDispatcher(this, 24))
        binding!!.speedLabel7.setOnClickListener(app.ui.clicks.ClickDispatcher(this, 18))
        binding!!.speedLabel8.setOnClickListener(app.click.ClickDispatcher(this, 14))
        binding!!.slideSeekBar.setOnSlideChangeListener(GenericCallbackAdapter(this, 9))
        binding!!.iconImage.setOnClickListener(ClickHandler(this, 21))
        lifecycleScope.launch {
            val speed = getRemotePlayerSpeed()
            // Making both fields equal means onDismiss takes the toast paths only if a later set
            // changes pendingSpeed.
            currentSpeed = speed
            pendingSpeed = speed
            // Slider positions 1..16 stand for 0.5x..2.0x in 0.1 steps
            binding!!.slideSeekBar.setCurrentValue((10 * speed + 1).toInt() - 5)
            updateSpeedLabel(speed)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The service accepted a speed different from the opening one: the event is logged, the
        // menu is rebuilt and a toast shows the new speed.
        if (remoteSpeedSet && currentSpeed != pendingSpeed) {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + pendingSpeed + "")
            activity?.invalidateOptionsMenu()
            val message: Spanned = Html.fromHtml(
                MultiRoleFunction.formatAndTrace(
                    arrayOf<Any?>(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), pendingSpeed)),
                    1,
                    getString(2131952336),
                    "",
                    ""
                ), 0
            )
            ToastCompat.e(
                true,
                requireContext(),
                true,
                message
            ).g()
        } else if (!remoteSpeedSet && currentSpeed != pendingSpeed) {
            // The last set failed and the speed differs from the opening one: the speed is reset
            // to 1.0x with the preference updated, and a fixed resource message is shown.
            lifecycleScope.launch {
                setRemotePlayerSpeed(this@PlayingSpeedChangeDialog, 1.0f, true)
            }
            ToastCompat.e(
                true,
                requireContext(),
                false,
                Html.fromHtml(
                    getString(2131952666),
                    0
                )
            )
                .g()
            activity?.invalidateOptionsMenu()
        } else if (remoteSpeedSet) {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + pendingSpeed + "")
        }
        super.onDismiss(dialog)
    }
}
