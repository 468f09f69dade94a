package dialogs

import android.app.Dialog
import android.content.Context

/** A plain dialog that its caller fills with a layout. */
open class AppDialog(context: Context) : Dialog(context)
