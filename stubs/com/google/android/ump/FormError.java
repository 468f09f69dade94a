// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump), which no registry
// here serves. Consent is answered as not required: no form is needed and none is shown.
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
