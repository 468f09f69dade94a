/*
 * Fills three text views of a song-repeat FAQ answer. The third gets a tinted equalizer icon in
 * place of a placeholder. The first shows the play-next label in the default theme color and
 * optional typeface, with the surrounding text in the primary text color. The second gets a plain
 * playlist message. Each styled block has its own try, so a failure leaves the third view with the
 * plain string and the first view unset. The view also registers MarginWidthListener on the icon,
 * rounds the divider and container corners, and passes the root to setContent.
 */
package app.faq

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import dimens.getViewDimen
import app.dimens.getViewDimenPx
import app.prefs.setRoundedOutline
import app.typeface.CustomTypefaceSpan
import app.typeface.TypefaceCache
import app.ui.helpers.ProviderFactory
import bitmaps.ThemeUtils
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewFaqAnswerSongRepeatBinding
import strings.StringDecoder

@SuppressLint("ViewConstructor")
class FaqAnswerSongRepeatView(context: Context) : FaqAnswerView(context, null) {
    val binding
        = ViewFaqAnswerSongRepeatBinding.inflate(LayoutInflater.from(context), this, false)

    private val themeTextPrimaryColor by lazy {
        ProviderFactory.getThemeTextPrimaryColor(
            context
        )
    }

    private val themeColor by lazy {
        ProviderFactory.getThemeColor(
            context
        )
    }



    init {
        // Part of the answer text that is replaced by an inline icon
        val iconPlaceholder = StringDecoder.decode("", "")
        // container comes from FaqAnswerView, and its padding is cleared to zero on all four
        // sides.
        container.setPadding(0, 0, 0, 0)
        var text: CharSequence= context.getString(R.string.desc_faq_song_repeat, iconPlaceholder)
        try {
            // -1 when the placeholder is absent, and then the icon span is skipped and the plain
            // text is kept.
            val index: Int = text.indexOf(iconPlaceholder)
            val icon: Drawable? = context.getDrawable(R.drawable.ic_equalizer)
            val spannable: SpannableString = SpannableString(text)
            icon?.apply {
                // mutate() keeps the tint from spreading to other drawables that share this
                // resource's state.
                mutate().setTint(themeColor)
                setBounds(
                    0,
                    0,
                    getViewDimenPx(R.dimen.common_size_24dp, this@FaqAnswerSongRepeatView),
                    getViewDimenPx(R.dimen.common_size_24dp, this@FaqAnswerSongRepeatView)
                )

                val verticalCenterImageSpan = VerticalCenterImageSpan(this)

                if (index != -1) {
                    spannable.setSpan(
                        verticalCenterImageSpan,
                        index,
                        index + iconPlaceholder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            text = spannable

        } catch (e: Throwable) {
            e.printStackTrace()
        }
        binding.thirdText.text=text

        try {
            val playNext = context.getString(R.string.play_next)
            val str = String.format(context.getString(R.string.desc_faq_song_repeat_next_song), playNext)
            val spannable: SpannableStringBuilder = SpannableStringBuilder(str)
            // If the format string does not include its argument, start is -1 and setSpan throws;
            // the catch then absorbs it and firstText stays unset.
            val start: Int = str.indexOf(playNext)
            val end: Int = start + playNext.length

            val typeface: Typeface? = TypefaceCache.getCachedTypeface(
                context, StringDecoder.decode("", ""))
            // The three color spans tile the string. For "Tap Play next now" with the label at
            // 4..13, 4..13 takes the theme color, and 0..4 and 13..17 take the primary color.
            spannable.setSpan(
                ForegroundColorSpan(ThemeUtils.getDefaultThemeColor(context)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            if (typeface != null) {
                spannable.setSpan(
                    CustomTypefaceSpan(
                        typeface
                    ),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            spannable.setSpan(
                ForegroundColorSpan(
                    themeTextPrimaryColor
                ),
                0,
                start,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(
                    themeTextPrimaryColor
                ),
                end,
                str.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.firstText.text = spannable
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // format with no arguments still applies format processing to the resource string, for
        // example %% becomes %.
        val secondStr = String.format(context.getString(R.string.desc_faq_song_repeat_playlist))
        binding.secondText.text = secondStr

        // The listener receives both the icon and this view, and fires on global layout passes of
        // the icon's view tree.
        binding.icon.viewTreeObserver.addOnGlobalLayoutListener(MarginWidthListener(binding.icon, this))

        // Divider and container are rounded with the same common_corner radius.
        binding.divider.setRoundedOutline(getViewDimen(R.dimen.common_corner, this@FaqAnswerSongRepeatView))
        binding.container.setRoundedOutline(getViewDimen(R.dimen.common_corner, this@FaqAnswerSongRepeatView))

        setContent(binding.root)
    }
}
