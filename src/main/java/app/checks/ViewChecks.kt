package app.checks

import android.view.View
import strings.StringDecoder

/** The null check of a listener's view parameter; the message is the hidden name of the parameter. */
object ViewChecks {
    @JvmStatic
    fun verify(data: String, key: String, view: View?, nameData: String, nameKey: String) {
        if (view == null) {
            throw NullPointerException(StringDecoder.decode(data, key) + StringDecoder.decode(nameData, nameKey))
        }
    }
}
