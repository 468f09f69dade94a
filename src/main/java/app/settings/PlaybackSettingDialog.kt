/*
 * Bottom-sheet dialog with a seek bar whose position maps to a whole number of seconds sent to the
 * player service, plus switches initialised from the service's isShuffling, isRepeating and
 * isLoading. createContentView inflates the binding, and onDestroyView drops it. onViewCreated
 * first copies the current service state into the views and only then attaches the click, switch
 * and seek listeners. The nested seek listener relabels the title while dragging and sends the
 * value to the service when the drag ends. setTextWithIcon adds or removes a lock icon after a
 * label, keeping the label's first text so it can be restored.
 */
package app.settings

import app.dispatch4.ClickActionListener
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import bitmaps.ThemeUtils
import app.click.MiscClickListener
import dev.android.player.app.business.dialog.BindingBottomSheet
import app.audio.equalizer.ProcessPrefs
import app.fileutil.LibraryHolder
import app.function.MultiRoleFunction
import app.media.MediaUtils
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogPlaybackSettingBinding
import player2.PlayerServiceClient
import app.prefs.ViewUtils
import app.dispatch10.PaddedImageSpan

class PlaybackSettingDialog : BindingBottomSheet() {
    /**
     * Label text captured on the first setTextWithIcon call and restored when the icon is removed.
     */
    var originalText: String? = null
    /**
     * Height of fourthLayout, measured in onViewCreated before that layout may be collapsed to 0.
     */
    @JvmField var viewHeight: Int = 0
    var binding: DialogPlaybackSettingBinding? = null

    /**
     * Shows progress + 1 while the thumb moves, so progress 0 reads as 1 and progress 2 reads as
     * 3.
     */
    class SpeedSeekListener(
        private val binding: DialogPlaybackSettingBinding,
        private val fragment: PlaybackSettingDialog
    ) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            binding.titleText.text = MultiRoleFunction.formatAndTrace(
                arrayOf((progress + 1).toString()),
                1,
                fragment.getString(R.string.speed_text),
                "",
                ""
            )
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            if (seekBar != null) {
                // Same +1 offset in milliseconds: progress 2 sends 3000. A failing service call is
                // only logged.
                val duration: Long = (seekBar.progress + 1) * 1000L
                try {
                    PlayerServiceClient.service?.setSpeed(duration)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    override fun createContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): View {
        binding = DialogPlaybackSettingBinding.inflate(inflater, parent, false)
        return binding!!.rootLayout
    }

    fun setTextWithIcon(textView: TextView, isChecked: Boolean) {
        // Only the first call captures the text, so later calls never stack a second icon onto an
        // already spanned label.
        if (TextUtils.isEmpty(originalText)) {
            originalText = textView.text.toString()
        }
        if (isChecked) {
            var drawable: Drawable? = textView.context.getDrawable(
                R.drawable.ic_outline_lock_24
            )
            // mutate gives this view its own drawable state, so setBounds does not change other
            // users of the same resource.
            drawable = drawable?.mutate()
            if (drawable != null) {
                val iconSize = MediaUtils.getDimenPx(textView.context, 2131165806)
                drawable.setBounds(0, 0, iconSize, iconSize)
                // The trailing zero-width space carries the icon span.
                val spannable = SpannableString("$originalText\u200B")
                val context: Context = textView.context
                val size = MediaUtils.getDimenPx(context, 2131165448)
                spannable.setSpan(
                    PaddedImageSpan(drawable, size),
                    spannable.length - 1,
                    spannable.length,
                    33
                )
                textView.text = spannable
                return
            }
            // If the drawable cannot be loaded, the label keeps whatever it currently shows.
            return
        }
        textView.text = originalText
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The views are gone after this point, so code that uses the binding must check for null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            val fourthLayout = it.fourthLayout
            var duration = 0L
            try {
                // duration stays 0 if there is no service or the call throws.
                PlayerServiceClient.service?.queueDuration?.also { duration = it }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val seekBar = it.seekBar
            val text = it.titleText
            val seconds = duration / 1000
            // Inverse of the listener's mapping: 3000 gives 3 seconds and progress 2. It is set
            // before the listener is attached, so it sends nothing to the service.
            seekBar.progress = (seconds.toInt() - 1)
            text.text = MultiRoleFunction.formatAndTrace(
                arrayOf(seconds.toString()),
                1,
                getString(R.string.speed_text),
                "",
                ""
            )
            viewHeight = ViewUtils.measureFixedWidth(fourthLayout)[1]

            val repeating = PlayerServiceClient.isRepeating()
            it.secondSwitch.isChecked = repeating
            // When repeat is off, the fourth layout is collapsed to zero height, while viewHeight
            // keeps the size measured above.
            if (!repeating) {
                val layoutParams = fourthLayout.layoutParams as LinearLayout.LayoutParams
                layoutParams.height = 0
                fourthLayout.layoutParams = layoutParams
            }
            it.thirdSwitch.isChecked = PlayerServiceClient.isLoading()
            it.firstSwitch.isChecked = PlayerServiceClient.isShuffling()
        }
        // Listeners are attached only after the switches and seek bar got their initial values, so
        // those assignments fire no callbacks.
        binding?.let {
            val infoText = it.firstText
            val secondSwitch = it.secondSwitch
            it.firstLayout.setOnClickListener(MiscClickListener(it, 9))
            it.firstSwitch.setOnCheckedChangeListener(PlaybackSwitchListener(it, this))
            val locked = it.secondText
            setTextWithIcon(locked, LibraryHolder.getInstance().isFeatureLocked())

            val isNotesChecked = ProcessPrefs.getInstance(requireContext()).isFlagSet()
            val notesButton = it.secondLayout
            // The listener receives the flag as read now and does not see later changes.
            notesButton.setOnClickListener(ShakeOnClickListener(isNotesChecked, it, this))
            // When the flag is set, the second switch is disabled and dimmed, and the first label
            // shows the locked prompt in the theme colour.
            if (isNotesChecked) {
                secondSwitch.isClickable = false
                secondSwitch.isFocusable = false
                secondSwitch.isEnabled = false
                secondSwitch.alpha = 0.5f
                infoText.setText(R.string.locked_feature_prompt)
                infoText.setTextColor(ThemeUtils.getDefaultThemeColor(it.rootLayout.context))
            }
            secondSwitch.setOnCheckedChangeListener(SlideSwitchListener(it, this))
            it.thirdLayout.setOnClickListener(ClickActionListener(it, 13))
            it.thirdSwitch.setOnCheckedChangeListener(ExclusiveSwitchListener(it))
            it.seekBar.setOnSeekBarChangeListener(SpeedSeekListener(it, this))
        }
    }

    companion object {
        /** The dialog's default case number, read by the click hubs. */
        const val DEFAULT_VALUE = 0
    }
}
