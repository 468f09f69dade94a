/*
 * Holds the For You header's views, found by id under rootView. bind looks up each view by its id
 * and passes them in the constructor's order. If any id is missing, it throws a
 * NullPointerException that names the resource.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.view.ForYouDorveLioView
import views.ViewFinder

/** The views of the For You header (layout for_you_component_header_view). */
class ForYouHeaderBinding(
    val rootView: View,
    val headerTitle: TextView,
    val playButton: ImageView,
    val topBackground: View,
    val bottomBackground: View,
    val animationView: LottieAnimationView,
    val adContainer: FrameLayout,
    val dailyPlaylist: ForYouDorveLioView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): ForYouHeaderBinding {
            // T is inferred from the constructor parameter that each call fills.
            fun <T : View> find(id: Int): T = ViewFinder.findChildViewById<T>(id, rootView)
                ?: throw NullPointerException(rootView.resources.getResourceName(id))
            // The arguments must stay in the constructor's parameter order, because each find call
            // takes its type from its position.
            return ForYouHeaderBinding(
                rootView,
                find(R.id.header_title),
                find(R.id.play_button),
                find(R.id.top_background),
                find(R.id.bottom_background),
                find(R.id.animation_view),
                find(R.id.ad_container),
                find(R.id.daily_playlist)
            )
        }
    }
}
