/*
 * Detects when an ObservableScrollView stops scrolling by re-posting message 1 every 80 ms until
 * two successive reads give the same scrollY with no touch active, then notifies the view.
 */
package app.scroll

import android.os.Handler
import android.os.Message
import musicplayer.musicapp.playmusic.mp3player.widget.expose.ObservableScrollView

/**
 * 每 80ms 轮询一次滚动位置，位置不再变化且未被触摸时通知滚动停止。
 */
class ScrollHandler(@JvmField val scrollView: ObservableScrollView) : Handler.Callback {

    // 上一次记录的滚动位置
    @JvmField
    var lastScrollY = Int.MIN_VALUE

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            val view = scrollView
            
            val currentY = view.scrollY
            if (view.isTouching || lastScrollY != currentY) {
                // 仍处于滚动中：记录位置并继续轮询
                lastScrollY = currentY
                val handler = view.scrollHandler
                // Removing pending copies first keeps only one poll queued, even if message 1 is
                // also sent from elsewhere.
                handler.removeMessages(1)
                handler.sendEmptyMessageDelayed(1, 80L)
            } else {
                // 位置静止：通知滚动停止
                lastScrollY = Int.MIN_VALUE
                ObservableScrollView.notifyScrollStopped(view)
            }
            return true
        }
        return false
    }
}
