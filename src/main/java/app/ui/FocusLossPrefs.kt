package app.ui

import android.content.Context
import android.content.SharedPreferences
import app.AppContextHolder
import strings.StringDecoder

/** What the audio-focus-loss resume dialog remembers: whether it was shown, and "don't ask again". */
object FocusLossPrefs {
    val preferences: SharedPreferences by lazy {
        AppContextHolder.context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE)
    }

    /** The "don't ask again" box. */
    val keySecond: String = StringDecoder.decode("", "")

    /** Set once the dialog has been shown. */
    val keyFounded: String = StringDecoder.decode("", "")
}
