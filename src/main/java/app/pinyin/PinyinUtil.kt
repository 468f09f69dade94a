/*
 * Converts text to an uppercase pinyin string: toPinyin2 maps each char through charToPinyin,
 * NFKD-normalizes each syllable, joins them and uppercases the result. Three LRU caches of up to
 * 5000 entries each hold per-char syllables, normalized syllables and whole results, so repeated
 * input skips the lookups, and a miss computes and stores the value.
 */
package app.pinyin

import android.util.LruCache
import app.text.CoroutineLauncher
import java.text.Collator
import java.text.Normalizer
import java.util.Locale

/**
 * 汉字转拼音工具，结果保存在 LruCache 中。
 */
object PinyinUtil {

    @JvmField
    val COLLATOR: Collator = Collator.getInstance(Locale.US)

    @JvmField
    val NORMALIZED_CACHE = LruCache<String, String>(5000)
    @JvmField
    val UPPERCASE_CACHE = LruCache<String, String>(5000)

    @JvmField
    val CHAR_CACHE = LruCache<Int, String>(5000)

    // 非汉字原样返回；'〇' 与 '\u8985' 单独处理
    @JvmStatic
    fun charToPinyin(ch: Char): String =
        CHAR_CACHE.get(ch.code) ?: kotlin.run {
            // A char gets a syllable only if it is one of the two special chars, or lies in the
            // range and has a positive code from CoroutineLauncher.pinyinCode; any other char maps
            // to itself.
            val value = if (ch == '〇' || (ch in '一'..'龥' && CoroutineLauncher.pinyinCode(ch) > 0) || ch == '\u8985') {
                if (ch == '〇') {
                    "LING"
                } else if (ch == '\u8985') {
                    "FIAO"
                } else {
                    PinyinTable.syllables[CoroutineLauncher.pinyinCode(ch)]
                }
            } else {
                ch.toString()
            }
            CHAR_CACHE.put(ch.code, value)
            value
        }

    @JvmStatic
    fun toPinyin2(str: String): String =
        UPPERCASE_CACHE.get(str) ?: kotlin.run {
            val sb = StringBuilder()
            str.forEach { ch ->
                val value = charToPinyin(ch)
                sb.append(NORMALIZED_CACHE.get(value) ?: kotlin.run {
                    // NFKD splits accented letters into a base letter plus a combining mark.
                    Normalizer.normalize(value, Normalizer.Form.NFKD).also {
                        NORMALIZED_CACHE.put(value, it)
                    }
                })
            }
            sb.toString().uppercase(Locale.ROOT).also {
                UPPERCASE_CACHE.put(str, it)
            }
        }
}
