package app.dispatch8

import android.content.Context

/** Listens to a rate dialog opened from [context]; [isStar] says whether it asks for stars. */
class RatePresenter @JvmOverloads constructor(
    @JvmField val context: Context,
    @JvmField val isStar: Boolean = true,
) : DialogHelper.RateListener {
    override val source: String
        get() = context.javaClass.simpleName

    override val target: Context
        get() = context

    /** Where the dialog keeps that the user rated. */
    val prefs: Lazy<RatePrefs> = RatePrefs.instance

    /** Whether the dialog was opened without stars (flag 4, the settings' "rate us"); logged apart. */
    val fromUser: Boolean
        get() = !isStar
}
