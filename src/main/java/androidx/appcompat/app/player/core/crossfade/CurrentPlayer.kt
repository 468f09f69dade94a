/*
 * Two constants that tell a first and a second player apart.
 */
package androidx.appcompat.app.player.core.crossfade

enum class CurrentPlayer {
    PLAYER_ONE, PLAYER_TWO
}
