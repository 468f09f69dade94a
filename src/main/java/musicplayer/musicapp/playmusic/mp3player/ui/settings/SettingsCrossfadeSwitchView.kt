/*
 * Vertical settings row for crossfade: a switch row and an option area holding a seek bar that
 * chooses a whole number of seconds. Taps on the content layout go through ViewClickDispatcher,
 * because the switch itself takes no clicks. On each attach the row does the following: reads the
 * crossfade duration from the player service, shows it as the seek bar position and label, and
 * measures the option area once. Depending on PlayerServiceClient.isRepeating(), it then either
 * registers a width listener or collapses the option area to zero height. Releasing the seek bar
 * writes the chosen duration back to the service. shakeOrToggle decides per tap between shaking
 * endText and clicking the switch.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.settings

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.SeekBar
import androidx.appcompat.widget.LinearLayoutCompat
import app.callbacks2.ViewClickDispatcher
import app.prefs.ViewUtils
import app.res.ids.StyleableIds
import app.ui.helpers.CrossfadeSwitchWidthListener
import app.ui.helpers.MultiCallback
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewCrossfadeSettingsSwitchBinding
import musicplayer.musicapp.playmusic.mp3player.view.GuardedSwitchCompat
import player2.PlayerServiceClient
import strings.StringDecoder

class SettingsCrossfadeSwitchView(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {
    @JvmField
    val binding: ViewCrossfadeSettingsSwitchBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_crossfade_settings_switch, this)
        binding = ViewCrossfadeSettingsSwitchBinding.bind(this)
        val switchCompat = binding.crossfadeSwitch
        val summary = binding.subtitleText
        val title = binding.startText

        orientation = LinearLayoutCompat.VERTICAL

        // Here index 2 is the title and 1 the summary. That is the reverse of SettingsCommonView,
        // which reads the same settingsItem attributes.
        context.obtainStyledAttributes(attrs, StyleableIds.settingsItem).run {
            val drawable = getDrawable(0)
            val title1 = getString(2)
            val summary1 = getString(1)
            recycle()
            if (drawable != null) {
                binding.iconImage.setImageDrawable(drawable)
            }
            title.text = title1 ?: ""
            title.visibility = if (!TextUtils.isEmpty(title1)) View.VISIBLE else View.GONE
            summary.text = summary1 ?: ""
            summary.visibility = if (!TextUtils.isEmpty(summary1)) View.VISIBLE else View.GONE

            // The switch ignores touch and focus, so taps on contentLayout go to the dispatcher
            // rather than toggling the switch directly.
            switchCompat.setClickable(false)
            switchCompat.setFocusable(false)
            binding.contentLayout.setOnClickListener(ViewClickDispatcher(this@SettingsCrossfadeSwitchView, 1))
        }
    }

    fun setTitle(title: String?) {
        binding.startText.run {
            if (title != null) {
                text = title
            }
            visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        }
    }

    fun setIcon(resources: Int) {
        binding.iconImage.setImageResource(resources)
    }

    /**
     * In this file checked is read only by shakeOrToggle. When it is true, a tap shakes endText
     * instead of clicking the switch.
     */
    var checked = false

    /**
     * The listener is wrapped in a MultiCallback together with this view before it is set on the
     * switch.
     */
    fun setOnSwitchCheckedChangeListener(listener: GuardedSwitchCompat.OriginCheckListener) {
        binding.crossfadeSwitch.setOnCheckedChangeWithOriginListener(MultiCallback(this, listener))
    }

    fun setSwitchChecked(isChecked: Boolean) {
        binding.crossfadeSwitch.setSwitchChecked(isChecked)
    }

    /**
     * Stays 0 until optionLayout has been measured. A nonzero value skips the measurement on later
     * attaches.
     */
    @JvmField
    var optionHeight = 0

    companion object {
        /** Read by the Java callers only to load the class. */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun shakeOrToggle(view: SettingsCrossfadeSwitchView) {
            if (view.checked) {
                view.binding.endText.let {
                    it.startAnimation(view.shakeAnim)
                }
            } else {
                val e = view.binding.crossfadeSwitch
                // An unchecked row passes the tap to the switch through performClick.
                e.performClick()
            }
        }
    }

    /**
     * Builds a new animation on every read. CycleInterpolator(3f) turns the x shift into three
     * back-and-forth cycles over 500 ms.
     */
    private val shakeAnim: Animation
        get() {
            val translateAnimation =
                TranslateAnimation(0f, com.google.android.play.core.appupdate.d_2.q(4f).toFloat(), 0f, 0f).apply {
                interpolator = CycleInterpolator(3f)
                duration = 500
            }
            return translateAnimation
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener receives titleText and this view, and it is added again on every attach.
        binding.titleText.viewTreeObserver.addOnGlobalLayoutListener(
            CrossfadeSwitchWidthListener(
                binding.titleText,
                this
            )
        )
        // The duration stays 0 when no service is bound or the call throws. That gives i = 0 and a
        // requested progress of -1.
        var duration = 0L
        val service = PlayerServiceClient.service
        if (service != null) {
            try {
                duration = service.getCrossfadeDuration()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Converts milliseconds to whole seconds, truncating. The seek bar progress is one less
        // than the seconds, so progress 0 means 1 s. Example: 5500 ms gives i = 5, progress 4 and
        // a label showing 5.
        val i = (duration  / 1000).toInt()
        binding.seekBar.progress = i - 1
        binding.titleText.text = context.getString(R.string.crossfade2, i.toString())

        if (optionHeight == 0) {
            optionHeight = ViewUtils.measureToScreen(binding.optionLayout)[1]
        }

        // When repeating is on, a second width listener is registered. Otherwise optionLayout's
        // height is set to 0, which collapses the option area.
        if (PlayerServiceClient.isRepeating()) {
            binding.titleText.viewTreeObserver.addOnGlobalLayoutListener(
                CrossfadeSwitchWidthListener(
                    binding.titleText,
                    this
                )
            )
        } else {
            val layoutParams = binding.optionLayout.layoutParams
            // Missing layout params raise a NullPointerException instead of being created.
            if (layoutParams == null) {
                val decode2 = StringDecoder.decode("", "")
                throw NullPointerException(decode2)
            }
            layoutParams.height = 0
            binding.optionLayout.layoutParams = layoutParams
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The label shows progress + 1, so it matches the seconds the service will
                // receive.
                binding.titleText.text = context.getString(R.string.crossfade2, (progress + 1).toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // The service is written only when the drag ends, not on each progress change.
            // Example: progress 2 stores (2 + 1) * 1000 = 3000 ms. Exceptions from the service are
            // printed and ignored.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    val duration = (it.progress + 1).toLong() * 1000
                    val service = PlayerServiceClient.service
                    if (service != null) {
                        try {
                            service.setCrossfadeDuration(duration)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.subtitleText.clearAnimation()
    }
}
