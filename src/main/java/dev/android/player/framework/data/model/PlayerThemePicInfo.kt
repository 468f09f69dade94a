/*
 * Holder pairing a fixed id with mutable background and cover strings.
 */
package dev.android.player.framework.data.model

data class PlayerThemePicInfo(
    val id: String,
    var background: String,
    var cover: String
)
