package app.bootstrap

import com.google.android.ump.ConsentForm

/** The consent form once it is loaded, and the request state to reset when it can't be shown. */
class ConsentManager private constructor() {
    var consentForm: ConsentForm? = null

    var errorWrapper: GenericWrapper? = null

    companion object {
        private val instance = ConsentManager()

        @JvmStatic
        fun getInstance(): ConsentManager = instance
    }
}
