/*
 * A restore callback that ignores errors and logs one event through SharedHelpers on success.
 */
package app.backup2

import strings.StringDecoder.decode
import app.typeface.SharedHelpers

internal class SilentCallbackB : RestoreCallback {
    override fun onError(throwable: Throwable) {}
    override fun onSuccess() {
        SharedHelpers.logEvent(decode("", ""), decode("", ""))
    }
}
