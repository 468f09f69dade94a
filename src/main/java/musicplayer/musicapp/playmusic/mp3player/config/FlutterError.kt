/*
 * Throwable carrying an error code and optional details alongside its overridden message.
 */
package musicplayer.musicapp.playmusic.mp3player.config

class FlutterError(val code: String, override val message: String? = null, val details: Any? = null) : Throwable()
