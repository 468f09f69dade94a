package clicks

import android.content.Context
import android.content.Intent
import android.view.View
import dev.android.player.business.service.equalizer.EqualizerActivityV2

/** Click that opens a screen from [context]; [kind] 3 opens the equalizer. */
class ClickDispatcher(private val context: Context, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            3 -> context.startActivity(Intent(context, EqualizerActivityV2::class.java))
        }
    }
}
