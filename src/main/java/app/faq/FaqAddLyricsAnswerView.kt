/*
 * Builds the FAQ answer about adding lyrics: it inflates its own layout, fills three text views
 * with resource strings styled by buildStyledText in the view's primary color, and passes the
 * layout root to setContent so it replaces whatever the base answer frame showed.
 */
package app.faq

import android.content.Context
import android.view.LayoutInflater
import app.fileutil.buildStyledText
import app.media.MediaUtils
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewFaqAnswerAddLyricsBinding

class FaqAddLyricsAnswerView(context: Context) : FaqAnswerView(context, null) {
    /**
     * Looked up once, on first use in init, and then shared by all three styled texts.
     */
    private val primaryColorLazy = kotlin.lazy {
        MediaUtils.getViewPrimaryColor(context)
    }
    private val primaryColor by primaryColorLazy

    init {
        val binding9 = ViewFaqAnswerAddLyricsBinding.inflate(
            LayoutInflater.from(context), this, false
        )
        binding9.apply {
            text1.text = context.getString(R.string.idl_gdide).buildStyledText(context, primaryColor)
            text2.text = context.getString(R.string.ctld_hdxf_wcx).buildStyledText(context, primaryColor)
            text3.text = context.getString(R.string.vdfx_pqvb).buildStyledText(context, primaryColor)
            setContent(root)
        }
    }
}
