/*
 * Inflates a tab layout holding a text label and an icon, and keeps the label's maximum width in
 * step with the screen width, a side padding and whether the icon is shown. setLyricsLoader and
 * setTextViewWidth each change one of those inputs and then call updateMaxWidth, so the width is
 * recomputed whenever either changes. Selection state switches both the label color and, through a
 * cached lookup, its typeface.
 */
package app.click

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.prefs.ScreenUtils
import app.typeface.TypefaceCache
import app.util.AppUtils
import com.airbnb.lottie.SimpleColorFilter as K_2
import com.google.android.play.core.appupdate.d_2
import musicplayer.musicapp.playmusic.mp3player.R
import strings.StringDecoder
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewNowplayingTabsCustomBinding

class NowPlayingTabView(context: Context) : RelativeLayout(context, null) {
    val binding: ViewNowplayingTabsCustomBinding

    /**
     * Writing this field directly does not recompute the label width; setLyricsLoader sets it and
     * recomputes.
     */
    @JvmField
    var lyricsLoader: Boolean = false

    /**
     * Left unset at declaration, so init must assign it; updateMaxWidth subtracts it once per
     * side.
     */
    private var sidePadding: Int

    init {
        StringDecoder.decode("", "")
        LayoutInflater.from(context).inflate(R.layout.view_nowplaying_tabs_custom, this)
        binding = ViewNowplayingTabsCustomBinding.bind(this)

        val binding = binding
        // The label starts in the selected color until setTabSelected is called.
        binding.textView.setTextColor(context.getColor(R.color.theme_color_primary))

        // Only on a device whose manufacturer and model both match the decoded values does the
        // icon get a top margin; the cast below needs the icon's parent to be a LinearLayout.
        if (android.text.TextUtils.equals(Build.MANUFACTURER, StringDecoder.decode("", "")) &&
            android.text.TextUtils.equals(Build.MODEL, StringDecoder.decode("", ""))
        ) {
            StringDecoder.decode("", "")

            val layoutParams = binding.imageView.layoutParams
            if (layoutParams == null) {
                throw NullPointerException(StringDecoder.decode("", ""))
            }
            val layoutParams2 = layoutParams as LinearLayout.LayoutParams
            layoutParams2.setMargins(0, d_2.r(2), 0, 0)
            binding.imageView.layoutParams = layoutParams2
        }

        // The color filter is applied only when the stored preference string differs from the
        // decoded value; otherwise the icon keeps its own colors.
        if (AppUtils.getPreferenceString() != StringDecoder.decode("", "")) {
            binding.imageView.setColorFilter(K_2(-1))
        }

        sidePadding = d_2.r(48)
    }

    private fun setTypeface(typeface: Typeface?) {
        // A null typeface, such as a missed cache lookup, leaves the current one in place.
        if (typeface != null) {
            binding.textView.setTypeface(typeface)
        }
    }

    fun updateMaxWidth() {
        // Half of what remains after both side paddings and a fixed gap; e.g. screen 1080,
        // sidePadding 100 and d_2.r(24) giving 60 yields (1080 - 200 - 60) / 2 = 410.
        var width = (ScreenUtils.getScreenWidth(context) - sidePadding * 2 - d_2.r(24)) / 2
        // When the icon is shown, its intrinsic width (0 if the drawable is missing) and the
        // padding_12 dimension, truncated to int, come off the label's share.
        if (lyricsLoader) {
            val px = context.getDrawable(R.drawable.ic_line_font)?.intrinsicWidth ?: 0
            width = width - px - context.resources.getDimension(R.dimen.padding_12).toInt()
        }

        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        binding.textView.customMaxWidth = width
    }

    fun setLyricsLoader(enabled: Boolean) {
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden icon takes no layout space.
        binding.imageView.visibility = if (enabled) 0 else 8
        lyricsLoader = enabled
        updateMaxWidth()
    }

    fun setTabSelected(isSelected: Boolean) {
        binding.textView.setTextColor(
            context.getColor(
                if (isSelected) R.color.theme_color_primary else R.color.theme_color_secondary
            )
        )

        val cache = TypefaceCache.typefaceCache
        val lookupKey = if (isSelected) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        setTypeface(TypefaceCache.TypefaceLookup.getCachedTypeface(context, lookupKey))
    }

    fun setTabTextGravity(isRightToLeft: Boolean) {
        val binding = binding
        val layoutParams =
            binding.linearLayout.layoutParams as RelativeLayout.LayoutParams
        // 21 and 20 are RelativeLayout.ALIGN_PARENT_END and ALIGN_PARENT_START; addRule does not
        // remove the other one, so the params keep any rule added earlier.
        layoutParams.addRule(if (isRightToLeft) 21 else 20)
        binding.linearLayout.layoutParams = layoutParams
    }

    fun setTabTitle(titleRes: Int) {
        binding.textView.setText(titleRes)
    }

    fun setTabTitle(title: CharSequence) {
        binding.textView.setText(title)
    }

    fun setTextSize(textSize: Float) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is taken in raw pixels.
        binding.textView.setTextSize(0, textSize)
    }

    fun setTextViewWidth(width: Int) {
        // The value replaces the side padding, not the label width itself; the maximum width is
        // then derived from it.
        sidePadding = width
        updateMaxWidth()
    }
}
