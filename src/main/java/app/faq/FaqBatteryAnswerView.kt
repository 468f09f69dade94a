/*
 * Shows the battery-optimization FAQ answer and keeps its icon in step with the system setting.
 * Init fills the texts. When optimization is already off and the debug flag isn't true, it hides
 * text1 and the tappable constraintLayout; otherwise it shows both. A tap on constraintLayout goes
 * through onPermissionTap, which opens the battery settings and sets needsRefresh. Each window
 * focus change relaunches a delayed refreshState on the activity's lifecycleScope. That refresh
 * updates the icon, logs an event if needsRefresh was set and clears the flag.
 */
package app.faq

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.battery.BatteryOptimizationHelper
import app.fileutil.buildStyledText
import app.typeface.SharedHelpers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewFaqAnswerBatteryBinding
import strings.StringDecoder

class FaqBatteryAnswerView(context: Context) : FaqAnswerView(context, null) {
    /**
     * Set only when a tap opened battery settings; makes the next refreshState log an event, after
     * which it is cleared.
     */
    var needsRefresh = false
    /**
     * Holds the pending delayed refresh so a newer focus change or detaching from the window can
     * cancel it.
     */
    var refreshJob: Job? = null
    var batteryOptimizationListener: ((Int) -> Unit)? = null

    private val binding9 = ViewFaqAnswerBatteryBinding.inflate(
        LayoutInflater.from(context), this, false
    )
    /**
     * Evaluated once, on first access. When true, init and refreshState take the branch for
     * optimization being on, while a tap only switches to the battery_disable icon; null behaves
     * like false.
     */
    private val debugCloseBatteryLazy = kotlin.lazy {
        TestUtils.debug(context)
    }
    private val debugCloseBattery: Boolean? by debugCloseBatteryLazy

    init {
        binding9.apply {
            text1.text = context.getString(R.string.vfgx_dirz1, context.getString(R.string.battery_msg1)).buildStyledText(context)
            text3.text = context.getString(R.string.ndesl_mcjng_cqt, context.getString(R.string.auto_transfer_msg2))
            text4.text = context.getString(R.string.stopn_keep_work_tip2)
            // Optimization already off: the tap target is hidden because onPermissionTap only acts
            // while optimization is on.
            if (BatteryOptimizationHelper.isOptimizationEnabled(context).not() && debugCloseBattery != true) {
                text2.text = context.getString(R.string.stopn_keep_work_tip3)
                text1.visibility = View.GONE
                constraintLayout.visibility = View.GONE
            } else {
                text2.text = context.getString(R.string.stopn_keep_work_tip)
                text1.visibility = View.VISIBLE
                constraintLayout.visibility = View.VISIBLE
            }
            constraintLayout.setOnClickListener {
                FaqBatteryAnswerView.onPermissionTap(this@FaqBatteryAnswerView, context)
            }
            setContent(root)
        }
        // Sets the icon right away; needsRefresh is still false, so nothing is logged.
        refreshState()
    }

    /**
     * Picks the icon from the current optimization state. The log call runs only on the first
     * refresh after a settings trip, because needsRefresh is reset at the end on every path.
     */
    fun refreshState() {
        val enabled = BatteryOptimizationHelper.isOptimizationEnabled(context)
        binding9.apply {
            if (!enabled && debugCloseBattery != true) {
                image.setImageResource(R.drawable.battery_disable)
                if (needsRefresh) {
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            } else {
                image.setImageResource(2131755113)
                if (needsRefresh) {
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            }
        }
        needsRefresh = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Keeps a pending refresh from running after the view has left the window.
        refreshJob?.cancel()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Cancelling first keeps at most one delayed refresh queued.
        if (refreshJob?.isActive == true) {
            refreshJob?.cancel()
        }
        // Re-check after returning from the system battery settings
        refreshJob = (context as? AppCompatActivity)?.lifecycleScope?.launch {
            delay(100)
            refreshState()
        }
    }

    companion object {
        const val defaultIndex = 0

        /**
         * Lives in the companion but reaches the instance's private binding9 and
         * debugCloseBattery, which Kotlin allows within the same class. With optimization off and
         * no debug flag, it does nothing.
         */
        fun onPermissionTap(battery: FaqBatteryAnswerView, context: Context) {
            if (battery.debugCloseBattery == true) {
                battery.binding9.image.setImageResource(R.drawable.battery_disable)
                return
            }
            if (BatteryOptimizationHelper.isOptimizationEnabled(context)) {
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                BatteryOptimizationHelper.openBatterySettings(context)
                // The event is logged by the refreshState that follows the next window focus
                // change.
                battery.needsRefresh = true
            }
        }
    }
}
