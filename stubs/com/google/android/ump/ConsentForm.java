// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump), which no registry
// here serves. Consent is answered as not required: no form is needed and none is shown.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    void show(Activity activity, OnConsentFormDismissedListener listener);
}
