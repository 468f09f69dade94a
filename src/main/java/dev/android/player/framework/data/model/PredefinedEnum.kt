/*
 * Fixed set of ten predefined constants, in declaration order.
 */
package dev.android.player.framework.data.model

enum class PredefinedEnum {
    WORSHIP, GYM, LOVE, CHILL, SLEEP, OLD, CAR, FOCUS, PARTY, INSPIRE
}
