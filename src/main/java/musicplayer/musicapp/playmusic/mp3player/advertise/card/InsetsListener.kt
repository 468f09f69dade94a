package musicplayer.musicapp.playmusic.mp3player.advertise.card

import X.d_2
import android.view.View
import f0.Y_2
import f0.s_2

class InsetsListener : s_2 {
    override fun i(v: View, insets: Y_2): Y_2 {
        val systemBars: d_2 = insets.a.f(1)

        // Uses the inset's top value as the view's top padding.
        v.setPaddingRelative(v.paddingStart, systemBars.b, v.paddingEnd, v.paddingBottom)

        return Y_2.b
    }
}
