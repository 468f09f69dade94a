package app.crash.core

import android.content.Context
import com.google.firebase.crashlytics.internal.common.CommonUtils

/** Resource and hashing helpers of the crash reporter; the served Crashlytics does the work. */
object CrashUtils {
    /** The id of the resource [name] of [type] in the app's resource package, or 0. */
    @JvmStatic
    fun getResourceId(context: Context, name: String, type: String): Int =
        CommonUtils.getResourcesIdentifier(context, name, type)

    /** The boolean resource [name], or [default] when the app does not declare it. */
    @JvmStatic
    fun getBooleanResource(context: Context, name: String, default: Boolean): Boolean =
        CommonUtils.getBooleanResourceValue(context, name, default)

    /** The SHA-1 of [text] as hex. */
    @JvmStatic
    fun hash(text: String): String = CommonUtils.sha1(text)
}
