/*
 * Tints chosen layers of a Lottie animation with the default theme color. A list of key paths is
 * selected by animation name, and then one COLOR_FILTER value callback is registered per path.
 * Names without a case get an empty list, so the animation keeps its own colors.
 */
package app.dispatch10

import android.graphics.ColorFilter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import musicplayer.musicapp.playmusic.mp3player.config.LottieName
import strings.StringDecoder
import bitmaps.ThemeUtils

fun LottieAnimationView.applyThemeColors(name: LottieName) {
    // The color is read once, so every matched layer gets the same tint.
    val strokeColor = ThemeUtils.getDefaultThemeColor(context)
    val keyPath = when (name) {
        // Six key paths of three segments each.
        LottieName.SWITCH_SONG -> {
            listOf(
                KeyPath(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                KeyPath(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                KeyPath(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                KeyPath(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                KeyPath(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                KeyPath(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            )
        }
        // Seven key paths of three segments each.
        LottieName.VOLUME -> {
            listOf(
            KeyPath(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
            KeyPath(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
            KeyPath(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
            KeyPath(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
            KeyPath(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
            KeyPath(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
            KeyPath(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")))
        }
        // Two paths; the second has four segments and so reaches one level deeper into the layer
        // tree.
        LottieName.REWIND -> {
            listOf(
                KeyPath(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                KeyPath(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            )
        }
        // Same shape as REWIND: one three-segment path and one four-segment path.
        LottieName.FAST_FORWARD -> {
            listOf(
                KeyPath(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                KeyPath(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            )
        }
        else -> {
            // An empty list makes the loop below a no-op.
            emptyList()
        }
    }

    // Each path gets its own callback wrapping a new SimpleColorFilter; Lottie applies it to every
    // layer the path resolves to, and a path that resolves to nothing changes nothing.
    keyPath.forEach { k ->
        addValueCallback(k, LottieProperty.COLOR_FILTER, LottieValueCallback<ColorFilter>(SimpleColorFilter(strokeColor)))
    }
}
