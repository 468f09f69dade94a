/*
 * Attaches a suppressed exception to a cause. It calls Throwable.addSuppressed directly unless the
 * SDK level, read through reflection, is known to be below 19; in that case the ExceptionHelper
 * base handles it.
 */
package compat.throwable

import calnedex.ExceptionHelper

open class ThrowableCompat : ExceptionHelper() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // A null level takes the direct path. For example, 18 goes to super, while 19, any higher
        // level and null call cause.addSuppressed.
        if (SdkIntHolder.sdkInt.let { it != null && it < 19 }) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    /**
     * As a Kotlin object, this is initialized on first access, so the reflective lookup runs once,
     * the first time sdkInt is read.
     */
    private object SdkIntHolder {
        // SDK level read reflectively; null when it cannot be determined
        val sdkInt: Int? = try {
            // Any failure in the lookup gives null, and takeIf also turns zero or negative values
            // into null, so sdkInt is either a positive level or null.
            val buildClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = buildClass.getField("SDK_INT")
            sdkIntField.get(null) as? Int
        } catch (throwable: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
