/*
 * A SwitchPreference subclass that adds no behaviour of its own; each of its four constructors
 * passes its arguments unchanged to the matching SwitchPreference constructor.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.settings

import android.content.Context
import android.util.AttributeSet

import androidx.preference.SwitchPreference

class SwitchBadgePreference: SwitchPreference {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    /**
     * This two-argument form is the one used when the preference is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)
}
