package actions

import app.function2.Function0

/** Runs [action] when the clipboard's primary clip changes (see LyricsClipboardListener). */
class ClipboardAction(private val action: () -> Unit) : Function0<Unit> {
    override fun invoke() = action()
}
