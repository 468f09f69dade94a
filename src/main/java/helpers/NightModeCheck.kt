package helpers

import android.content.res.Configuration
import androidx.fragment.app.Fragment

/** Kind 1: whether the fragment's screen is in night mode. */
class NightModeCheck(private val target: Any, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = when (kind) {
        1 -> ((target as Fragment).resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        else -> false
    }
}
