// Stand-in for Material's password-toggle end-icon delegate under its minified name (s_2), whose
// click the app's ClickDispatcher handles: the field [f] is the text field's EditText, q() refreshes
// the end icon (here: nothing to refresh).
package com.google.android.material.textfield;

import android.widget.EditText;

public class s_2 {
    public EditText f;

    public void q() {
    }
}
