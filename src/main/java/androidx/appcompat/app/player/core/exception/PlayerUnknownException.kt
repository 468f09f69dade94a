/*
 * Exception whose message records the two integer codes what and extra.
 */
package androidx.appcompat.app.player.core.exception

class PlayerUnknownException(what: Int, extra: Int) :
    Exception("Player Unknown Exception what = $what extra = $extra")
