package guide

import android.view.View
import app.base.BaseScreen
import musicplayer.musicapp.playmusic.mp3player.ui.guide.NewUserGuideActivity

/** The guide's ad: the loading animation goes once the ad is shown or fails; a shown ad is not asked for again. */
class GuideAdCallback(val activity: NewUserGuideActivity) : BaseScreen() {
    override fun onUserVisibleChanged(isVisible: Boolean) {
        if (isVisible) {
            activity.firstResume = true
        }
        activity.binding.secondLottieView.visibility = View.GONE
    }

    override fun onTitleChanged(newTitle: String?) {
        activity.binding.secondLottieView.visibility = View.GONE
    }
}
