/*
 * Builds a settings row from the view_settings_common layout. The constructor inflates and binds
 * the layout, then fills an icon, a title and a summary from the settingsItem styled attributes.
 * The public setters change those parts later. A text part is hidden with GONE when its text is
 * null or empty, so the row closes up instead of leaving blank space.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.settings

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.res.ids.StyleableIds
import app.ui.helpers.ThemedPaddingLayout
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewSettingsCommonBinding

class SettingsCommonView(context: Context, attrs: AttributeSet?) : ThemedPaddingLayout(context, attrs) {
    val binding: ViewSettingsCommonBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_settings_common, this)
        binding = ViewSettingsCommonBinding.bind(this)
        val arrowIcon = binding.arrowIcon
        val titleText = binding.titleText
        val summaryText = binding.subtitleText

        // Index 0 is read as the drawable, 1 as the title and 2 as the summary. The TypedArray is
        // recycled before the views are touched, so the values must already be held in locals.
        context.obtainStyledAttributes(attrs, StyleableIds.settingsItem).run {
            val drawable = getDrawable(0)
            val title = getString(1)
            val summary = getString(2)
            recycle()
            // With no drawable attribute, the image set in the layout is kept.
            if (drawable != null) {
                arrowIcon.setImageDrawable(drawable)
            }
            summaryText.text = summary ?: ""
            summaryText.visibility = if (!TextUtils.isEmpty(summary)) VISIBLE else GONE
            titleText.text = title ?: ""
            titleText.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        }
    }

    fun setIcon(resources: Int) {
        binding.arrowIcon.setImageResource(resources)
    }

    /**
     * Writes to titleText. A null text keeps the old text but still hides the view, because
     * TextUtils.isEmpty(null) is true.
     */
    fun setSummaryText(text: CharSequence?) {
        binding.titleText.run {
            if (text != null) {
                this.text = text
            }
            visibility = if (TextUtils.isEmpty(text)) View.GONE else VISIBLE
        }
    }

    /**
     * Writes to subtitleText and handles null like setSummaryText. An empty string is set and the
     * view is hidden.
     */
    fun setTitle(title: String?) {
        binding.subtitleText.run {
            if (title != null) {
                text = title
            }
            visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        }
    }

    /**
     * Shows or hides the view bound as avatar.
     */
    fun setDividerVisible(isVisible: Boolean) {
        binding.avatar.run {
            visibility = if (isVisible) VISIBLE else GONE
        }
    }
}
