/*
 * Fills the scan-music FAQ answer. The first two texts are formatted resources passed through
 * buildStyledText with the secondary text color, and the third is formatted with a null argument.
 * The fourth becomes a click target handled by a ClickDispatcher built from the context and 7. The
 * inflated root is then handed to setContent.
 */
package app.faq

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import app.dispatch4.ClickDispatcher
import app.fileutil.buildStyledText
import app.ui.helpers.ProviderFactory
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewFaqAnswerScanMusicBinding

@SuppressLint("ViewConstructor")
class FaqAnswerScanMusicView(context: Context) : FaqAnswerView(context, null) {
    /**
     * Resolved on first use, while init styles the first two texts.
     */
    private val textColor by lazy { ProviderFactory.getSecondaryTextColor(context) }

    init {
        val binding = ViewFaqAnswerScanMusicBinding.inflate(LayoutInflater.from(context), this, false)
        binding.firstText.text = String.format(context.getString(R.string.dialog_append_music_content_part0)).
        buildStyledText(context, textColor)
        binding.secondText.text = String.format(context.getString(R.string.dialog_append_music_content_part1)).
        buildStyledText(context, textColor)
        binding.thirdText.text = String.format(context.getString(R.string.dialog_append_music_content_part2), null)
        binding.fourthText.setOnClickListener(ClickDispatcher(context, 7))
        setContent(binding.root)
    }
}
