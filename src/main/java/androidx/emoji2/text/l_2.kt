package androidx.emoji2.text

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat

/** The minified font-request emoji config: [b_2] loads the emoji font that [FontRequest] names. */
class l_2 {

    /** What [b_2] reports to: [b] the loaded repo, [a] the failure. */
    interface a_2 {
        fun a(error: Throwable)
        fun b(repo: MetadataRepo)
    }

    /** The font loader: [a] the context, [c] the font provider helper, [d] the lock, [h] the callback while loading. */
    class b_2(
        @JvmField val a: Context,
        private val request: FontRequest,
        @JvmField val c: FontRequestEmojiCompatConfig.FontProviderHelper = FontRequestEmojiCompatConfig.FontProviderHelper(),
    ) {
        @JvmField val d = Any()
        @JvmField var h: a_2? = null

        /** The first font that the provider answers for the request. */
        fun c(): FontsContractCompat.FontInfo {
            val result = c.fetchFonts(a, request)
            if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                throw RuntimeException("fetchFonts failed (${result.statusCode})")
            }
            val fonts = result.fonts
            if (fonts.isEmpty()) throw RuntimeException("fetchFonts failed (empty result)")
            return fonts[0]
        }

        /** Ends the load: the callback is dropped. */
        fun b() {
            synchronized(d) { h = null }
        }
    }
}
