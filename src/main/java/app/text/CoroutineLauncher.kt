package app.text

import android.icu.text.Transliterator
import app.pinyin.PinyinTable
import java.util.Locale

/** Looks up the pinyin of a Chinese character. */
object CoroutineLauncher {

    private val transliterator: Transliterator? by lazy {
        try {
            Transliterator.getInstance("Han-Latin; Latin-ASCII")
        } catch (e: RuntimeException) {
            null
        }
    }

    /** The index of [ch]'s pinyin syllable in [PinyinTable.syllables], or 0 when it has none. */
    @JvmStatic
    fun pinyinCode(ch: Char): Int {
        val latin = synchronized(this) { transliterator?.transliterate(ch.toString()) } ?: return 0
        val syllable = latin.trim().uppercase(Locale.ROOT)
        if (syllable.isEmpty() || syllable.any { it !in 'A'..'Z' }) return 0
        return PinyinTable.indexOf(syllable)
    }
}
