package dialogs

import android.content.DialogInterface

/** "Later": closes the dialog. */
class NegativeButtonListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
