package dev.android.player.widget.text

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/** Edit text that tells a listener when the back key is released while it has the keyboard. */
open class EditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    fun interface OnBackPressedListener {
        fun onBackPressed()
    }

    fun interface BackPressListener : OnBackPressedListener

    private var backKeyListener: OnBackPressedListener? = null

    fun setBackKeyListener(listener: OnBackPressedListener?) {
        backKeyListener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            backKeyListener?.onBackPressed()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
