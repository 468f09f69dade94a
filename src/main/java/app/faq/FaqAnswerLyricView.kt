/*
 * Builds a lyrics FAQ answer as one styled string. A formatted tip has two markers stripped and
 * takes the primary text color. Each regex match then takes the theme color and, when available, a
 * cached typeface, and the placeholder text becomes a tinted, vertically centered equalizer icon
 * through VerticalCenterImageSpan. If any styling step throws, the plain formatted tip is shown
 * instead. On right-to-left layouts the animation image is swapped, and the inflated root is
 * passed to setContent.
 */
package app.faq

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import app.dimens.getViewDimenPx
import app.typeface.CustomTypefaceSpan
import app.typeface.TypefaceCache
import app.ui.helpers.ProviderFactory
import java.util.regex.Matcher
import java.util.regex.Pattern
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewFaqAnswerLyricBinding
import strings.StringDecoder

@SuppressLint("ViewConstructor")
class FaqAnswerLyricView(context: Context) : FaqAnswerView(context, null) {
    val binding = ViewFaqAnswerLyricBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )

    /**
     * Both colors are resolved once, on first use while the text is styled in init.
     */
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

    // Part of the answer text that is replaced by an inline icon
    val highlightText: String = StringDecoder.decode("", "")

    init {
        // highlightText and the app title fill the tip's two format arguments; text keeps this
        // unstyled result as the fallback.
        val targetText = context.getString(R.string.quote_lyric_tips, highlightText,
            context.getString(R.string.font_faq_app_title))
        var text: CharSequence = targetText
        binding.text.apply {
            try {
                // All spans are placed on fixString2, the string with both markers removed, not on
                // the text the matcher scans.
                val fixString = targetText.replace(
                    StringDecoder.decode("", ""), "")
                val fixString2 = fixString.replace(
                    StringDecoder.decode("", ""), "")
                val spannable: SpannableString =
                    SpannableString(fixString2)
                val matcher: Matcher =
                    Pattern.compile(StringDecoder.decode("", "")).matcher(text)

                // INCLUSIVE_INCLUSIVE lets characters inserted at either edge of the range inherit
                // the base color.
                spannable.setSpan(
                    ForegroundColorSpan(themeTextPrimaryColor),
                    0,
                    fixString2.length - 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                var offset = 0

                while (matcher.find()) {
                    // Converts the capture group's position in the unstripped text to fixString2
                    // by subtracting the characters removed by earlier matches (offset) plus 3.
                    // For example, a first match with group 1 at 10..15 is styled at 7..12.
                    val start = matcher.start(1) - offset - 3
                    val end = matcher.end(1) - offset - 3

                    spannable.setSpan(
                        ForegroundColorSpan(
                            themeColor
                        ), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    // The typeface is looked up on every match. A null result skips only the
                    // typeface span, and the color span stays.
                    val typeface: Typeface? = TypefaceCache.getCachedTypeface(
                        context, StringDecoder.decode("", ""))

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

                    // Adds the characters this match loses outside its group. A match spanning
                    // 7..18 with group 10..15 adds 11 - 5 = 6, so the next match shifts by 6 + 3.
                    offset += matcher.end() - matcher.start() - (end - start)
                }

                // -1 when the placeholder is absent, in which case the icon span is skipped.
                val index: Int = text.indexOf(highlightText)
                val icon: Drawable? = context.getDrawable(R.drawable.ic_equalizer)
                icon?.apply {
                    // mutate() gives this drawable its own state, so tinting does not recolor
                    // other users of the same resource.
                    mutate().setTint(themeColor)
                    // VerticalCenterImageSpan uses these 24dp bounds for both its width and its
                    // vertical centering.
                    setBounds(
                        0,
                        0,
                        getViewDimenPx(R.dimen.common_size_24dp, this@FaqAnswerLyricView),
                        getViewDimenPx(R.dimen.common_size_24dp, this@FaqAnswerLyricView)
                    )

                    val verticalCenterImageSpan = VerticalCenterImageSpan(this)

                    if (index != -1) {
                        spannable.setSpan(
                            verticalCenterImageSpan,
                            index,
                            index + highlightText.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                text = spannable

            } catch (e: Throwable) {
                // text still holds the unstyled targetText here, so setText below shows the plain
                // tip.
                e.printStackTrace()
            }
            setText(text)
        }
        resources?.configuration?.apply {
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL){
                binding.icon.setImageResource(R.mipmap.animation_right_to_left)
            }
        }
        setContent(binding.root)
    }
}
