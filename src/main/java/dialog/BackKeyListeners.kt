package dialog

import android.content.DialogInterface
import android.view.KeyEvent

/** Keeps the "leave the editor?" dialog open on the back key: the user answers with its buttons. */
class EditExistBackKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK
}

/** Keeps the theme discovery dialog open on the back key: the user answers with its buttons. */
class DiscoverBackKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK
}
