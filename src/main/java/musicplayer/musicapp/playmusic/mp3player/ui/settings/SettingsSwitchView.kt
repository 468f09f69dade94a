/*
 * Settings switch row built from view_settings_switch. The constructor fills the icon, title and
 * summary from the settingsItem attributes. Clicks on the whole row go through
 * ViewClickDispatcher, because the switch itself takes no touch. setIconVisible adds a premium
 * icon span at the end of the text in the summary view. It keeps the first plain text it sees in
 * defaultTitle, so each call rebuilds from that text rather than stacking icons.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.settings

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import app.callbacks2.ViewClickDispatcher
import app.dispatch10.PaddedImageSpan
import app.media.MediaUtils
import app.res.ids.StyleableIds
import app.ui.helpers.ThemedPaddingLayout
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewSettingsSwitchBinding
import musicplayer.musicapp.playmusic.mp3player.view.GuardedSwitchCompat

class SettingsSwitchView(context: Context, attrs: AttributeSet?) : ThemedPaddingLayout(context, attrs) {
    val binding: ViewSettingsSwitchBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_settings_switch, this)
        binding = ViewSettingsSwitchBinding.bind(this)
        val switch = binding.toggle
        val titel = binding.title
        val summary = binding.summary

        // Index 1 is the title and index 2 the summary, as in SettingsCommonView.
        context.obtainStyledAttributes(attrs, StyleableIds.settingsItem).run {
            val drawable = getDrawable(0)
            val summary1 = getString(2)
            val tile1 = getString(1)
            recycle()
            if (drawable != null) {
                binding.icon.setImageDrawable(drawable)
            }
            summary.text = summary1 ?: ""
            summary.visibility = if (!TextUtils.isEmpty(summary1)) VISIBLE else GONE
            titel.text = tile1 ?: ""
            titel.visibility = if (!TextUtils.isEmpty(tile1)) VISIBLE else GONE

            // The switch ignores touch and focus, so taps land on the row's click listener set
            // below.
            switch.isClickable = false
            switch.isFocusable = false

            setOnClickListener(ViewClickDispatcher(this@SettingsSwitchView, 2))
        }
    }

    /**
     * Plain summary text captured by the first setIconVisible call. Once set, later setTitle calls
     * do not change the text that setIconVisible shows.
     */
    var defaultTitle: String? = null

    fun setSwitchChecked(isCheck: Boolean) {
        binding.toggle.setSwitchChecked(isCheck)
    }

    /**
     * setTitle writes to the summary binding, and setSummaryText writes to the title binding. In
     * both, null keeps the current text but still hides the view.
     */
    fun setTitle(title: String?) {
        binding.summary.run {
            if (title != null) {
                text = title
            }
            visibility = if (TextUtils.isEmpty(title)) GONE else VISIBLE
        }
    }

    fun setSummaryText(text: String?) {
        binding.title.run {
            if (text != null) {
                this.text = text
            }
            visibility = if (TextUtils.isEmpty(text)) GONE else VISIBLE
        }
    }

    fun setOnSwitchCheckedChangeListener(listener: GuardedSwitchCompat.OriginCheckListener) {
        binding.toggle.setOnCheckedChangeWithOriginListener(listener)
    }

    fun setIcon(resources: Int) {
        binding.icon.setImageResource(resources)
    }

    fun setIconVisible(isCheck: Boolean) {
        // The first call stores the summary's current text. A later call with isCheck false
        // restores that text without the icon.
        if (TextUtils.isEmpty(defaultTitle)) {
            defaultTitle = binding.summary.text.toString()
        }
        val title = binding.summary


        val charSequence = defaultTitle ?: title.text

        if(isCheck){
            // mutate() gives this drawable its own state, so setBounds below does not change other
            // uses of icon_premium.
            val drawableWrapCompat = context.getDrawable(R.drawable.icon_premium)?.mutate()

            drawableWrapCompat?.let {
                // Width and height come from the same dimension resource, so the icon is square.
                drawableWrapCompat.setBounds(
                    0,
                    0,
                    MediaUtils.getDimenPx(context, 2131165806),
                    MediaUtils.getDimenPx(context, 2131165806)
                )
            }

            if (drawableWrapCompat != null) {
                val spannableString = SpannableString("$charSequence")
                // The span replaces the last character of the text with the icon. Example:
                // "Equalizer" has length 9, so the span covers index 8 to 9, the final r. With
                // empty text the start would be -1, which setSpan rejects with an exception.
                spannableString.setSpan(
                    PaddedImageSpan(
                        drawableWrapCompat!!,
                        MediaUtils.getDimenPx(context, R.dimen.c_4)
                    ), spannableString.length - 1, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                title.text = spannableString

            } else {
                // If icon_premium cannot be loaded, the plain text is shown, as in the unchecked
                // case.
                title.text = charSequence
            }
        }else {
            title.text = charSequence
        }
    }

    private val shakeAnim: Animation
        get() {
            val translateAnimation =
                TranslateAnimation(0f, com.google.android.play.core.appupdate.d_2.q(4f).toFloat(), 0f, 0f).apply {
                interpolator = CycleInterpolator(3f)
                duration = 500
            }
            return translateAnimation
        }

    override fun onDetachedFromWindow() {
        // Any running animation on title is stopped before the superclass detaches.
        binding.title.clearAnimation()
        super.onDetachedFromWindow()
    }

}
