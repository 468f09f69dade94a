/*
 * Returns false only for a key whose last path segment starts with a dot; empty paths return true
 * and unsupported key types throw.
 */
package app.mediacache

import android.text.TextUtils
import dev.android.player.framework.data.model.Song

class HiddenFileFilter : ItemFilter {
    override fun accept(key: Any): Boolean {
        val name = when (key) {
            is String -> {
                if (TextUtils.isEmpty(key)) {
                    return true
                }
                // For "/music/.a.mp3" the name is ".a.mp3", so the key is rejected; a path without
                // '/' is used whole.
                key.substringAfterLast('/')
            }

            is Song -> {
                if (TextUtils.isEmpty(key.path)) {
                    return true
                }
                key.path.substringAfterLast('/')
            }

            else -> {
                throw IllegalArgumentException("Not Support The Type ${key.javaClass}")
            }
        }
        return name.startsWith(".").not()
    }
}
