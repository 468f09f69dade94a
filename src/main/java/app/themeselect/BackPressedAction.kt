package app.themeselect

import androidx.activity.OnBackPressedCallback

/** The back key on the theme editor: asks before the edit is left. */
class BackPressedAction(private val target: Any, private val kind: Int) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        when (kind) {
            0 -> (target as ThemeEditFragment).showColorPickerDialog()
        }
    }
}
