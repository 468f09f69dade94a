/*
 * A SwitchCompat that sends every checked-state change through one internal listener. That
 * listener forwards each change to a plain listener and to an origin listener, and tells the
 * origin listener whether the user caused it. setCheckedProgrammatically raises a flag around its
 * state change, so the origin listener gets isUserAction = false.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat

class GuardedSwitchCompat(
    context: Context,
    attrs: AttributeSet?,
) : SwitchCompat(context, attrs) {

    interface OriginCheckListener {
        fun onCheckChanged(switchView: GuardedSwitchCompat, isChecked: Boolean, isUserAction: Boolean)
    }


    @JvmField
    var userListener: CompoundButton.OnCheckedChangeListener? = null

    @JvmField
    var programmaticChange = false

    @JvmField
    var originListener: OriginCheckListener?=null

    private val internalListener =
        CompoundButton.OnCheckedChangeListener { button, isChecked ->
            userListener?.onCheckedChanged(button, isChecked)
            // isUserAction is the inverse of programmaticChange, which is true only while
            // setCheckedProgrammatically is applying a state.
            originListener?.onCheckChanged(button as GuardedSwitchCompat, isChecked, !programmaticChange)
        }

    init {
        super.setOnCheckedChangeListener(internalListener)
        isSaveEnabled = false // the checked state is not saved or restored by the view itself
    }

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        userListener = listener
        // The caller's listener is only stored and the internal listener stays registered, so
        // origin reporting keeps working.
        super.setOnCheckedChangeListener(internalListener)
    }

    fun setOnCheckedChangeWithOriginListener(listener: OriginCheckListener?) {
        originListener = listener
    }

    // Changes the state so that listeners see it as not caused by the user
    fun setCheckedProgrammatically(checked: Boolean) {
        if (isChecked == checked) return
        programmaticChange = true
        try {
            isChecked = checked
        } finally {
            programmaticChange = false
        }
    }

    fun setSwitchChecked(checked: Boolean) {
        setCheckedProgrammatically(checked)
    }

}
