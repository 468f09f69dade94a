package musicplayer.musicapp.playmusic.mp3player.ui.faq

import app.dispatch4.SettingsCallbacks

import app.feedback.MultiActionHandler

import android.view.View
import android.view.ViewGroup

import f0.Y_2
import f0.s_2

class TopInsetsListener : s_2 {
    override fun i(
        view: View,
        insets: Y_2
    ): Y_2 {
        MultiActionHandler.handle("", "", view, "", "")
        val systemInsets = insets.a.f(1)
        val lp = SettingsCallbacks.layoutParamsOf("", "", systemInsets, view) as ViewGroup.MarginLayoutParams
        lp.topMargin = systemInsets.b
        view.layoutParams = lp
        return Y_2.b
    }
}
