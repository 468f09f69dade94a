/*
 * Returns true only when the key is larger than maxSize: a String path must name an existing file,
 * and a Song uses its recorded size.
 */
package app.mediacache

import android.text.TextUtils
import dev.android.player.framework.data.model.Song
import java.io.File

/**
 * "文件大小"过滤器
 */
class SizeFilter(
    private val maxSize: Long
) : ItemFilter {
    override fun accept(key: Any): Boolean {
        return when (key) {
            is String -> {
                if (TextUtils.isEmpty(key)) {
                    false
                } else {
                    val file = File(key)
                    // With maxSize 1000, a 1000-byte file gives false and a 1001-byte file gives
                    // true.
                    file.exists() && file.length() > maxSize
                }
            }

            is Song -> {
                key.size > maxSize
            }

            else -> {
                throw IllegalArgumentException("Not Support The Type ${key.javaClass}")
            }
        }
    }
}
