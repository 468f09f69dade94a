package app.ui2

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.typeface.SharedHelpers
import dev.android.player.business.service.equalizer.EqualizerActivityV2

/** Clicks that need only a context: kind 0 opens the sleep timer dialog, kind 1 the equalizer. */
class ContextClickListener(private val context: Context, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = context as? FragmentActivity ?: return
                SharedHelpers.showTimerDialog(activity.supportFragmentManager)
            }
            1 -> context.startActivity(Intent(context, EqualizerActivityV2::class.java))
        }
    }
}
