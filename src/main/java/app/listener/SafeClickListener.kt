package app.listener

import android.view.View

/** Base of the list item click listeners; subclasses handle the click in onClick. */
abstract class SafeClickListener : View.OnClickListener {
    abstract override fun onClick(v: View?)
}
