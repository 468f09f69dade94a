package androidx.credentials.playservices.controllers.GetRestoreCredential

import app.notifications.ResultCallback

/** The credential request's success path as the minified code calls it: hands the result on. */
object CredentialProviderGetDigitalCredentialController {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun `$r8$lambda$_IbKyRaIxxXTX1LNwia_hBSJsqc`(callback: ResultCallback<*>, result: Any?) {
        (callback as ResultCallback<Any?>).onResult(result)
    }
}
