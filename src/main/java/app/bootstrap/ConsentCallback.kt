package app.bootstrap

import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/** Told when the consent form is closed: the form is used up, and an error resets the request state. */
class ConsentCallback(val consentManager: ConsentManager, val context: Context) :
    ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(error: FormError?) {
        consentManager.consentForm = null
        if (error != null) {
            consentManager.errorWrapper?.resetErrorState("consentForm dismissed ${error.message}")
        }
    }
}
