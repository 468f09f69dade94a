package app.analytics2

import android.app.Application
import android.content.Context

/** The ad side of the analytics module: shows the ad of a placement, says whether one can show, names it. */
interface SetupCallback {
    fun setup(application: Application, placement: String)

    fun canShow(context: Context, placement: String): Boolean

    fun resolveName(application: Application, placement: String): String

    /** The value that [resolveName] gives [key], none without an application. */
    fun readValue(application: Application?, key: String): String? =
        application?.let { resolveName(it, key) }
}
