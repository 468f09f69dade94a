/*
 * Full-screen activity that shows a native ad. onCreate inflates the layout, installs a back
 * callback that consumes presses, sets an inset listener on the root, and asks AdLoader2 to fill
 * adContainer with a CardAdCallback as listener. When that callback reports a visibility change,
 * it gives the ad's views a click handler and rounded outlines, then passes the change on to
 * externalAdListener.
 */
package musicplayer.musicapp.playmusic.mp3player.advertise.card

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import app.model2.ImmersiveActivity
import app.base.BaseScreen
import f0.I_2
import app.sort.dialog.ClickDispatcher
import adloader.AdLoader2
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityNativeOpenAdBinding
import dimens.getViewDimen
import strings.StringDecoder
import app.prefs.ViewEffects

class NativeOpenAdActivity :
    ImmersiveActivity() {
    companion object {
        /**
         * Shared by all instances; when null, onUserVisibleChanged has no one to forward to.
         */
        var externalAdListener: BaseScreen?=null
    }

    private lateinit var binding: ActivityNativeOpenAdBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNativeOpenAdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Tied to this activity's lifecycle and enabled from the start, so back presses are
        // absorbed while the screen is active.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(true))
        I_2.d_2.l(binding.root, InsetsListener())

        val container: FrameLayout = binding.adContainer

        val listener: BaseScreen = CardAdCallback()
        // The loader gets the activity, the target container and the callback that reacts to ad
        // events.
        AdLoader2.instance.load(this, container, listener)
    }


    inner class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        // Back presses are ignored on this screen.
        override fun handleOnBackPressed() {
        }

    }

    /**
     * An inner class, so its methods can reach binding and the enclosing activity.
     */
    inner class CardAdCallback : BaseScreen() {
        override fun onAttach(context: Context) {
            StringDecoder.decode("", "")
            StringDecoder.decode(
                "",
                ""
            )
        }

        override fun onTitleChanged(title: String) {
            StringDecoder.decode("", "")
            StringDecoder.decode(
                "",
                ""
            )
        }

        override fun onPause() {
            StringDecoder.decode("", "")
            StringDecoder.decode(
                "",
                ""
            )
        }

        override fun onStop() {
            StringDecoder.decode("", "")
            StringDecoder.decode(
                "",
                ""
            )
        }

        override fun onDestroy() {
            StringDecoder.decode("", "")
            StringDecoder.decode(
                "",
                ""
            )
        }

        override fun onUserVisibleChanged(visible: Boolean) {
            StringDecoder.decode("", "")
            StringDecoder.decode(
                "",
                ""
            )
            // Views are looked up in the ad container on each call; the ?. skips any view the
            // loaded layout does not contain.
            binding.adContainer.findViewById<View>(R.id.adSliderContainer)?.setOnClickListener(
                ClickDispatcher(this@NativeOpenAdActivity, 11)
            )

            binding.adContainer.findViewById<View>(R.id.adSliderContainer)?.run {
                // Corner radii come from dimen resources: 16 dp for the slider container, 4 dp for
                // the call-to-action and 12 dp for the headline.
                ViewEffects.setRoundedOutline(
                    this,
                    getViewDimen(R.dimen.sixteen_dp, binding.adContainer)
                )
            }
            binding.adContainer.findViewById<View>(R.id.callAction)?.run {
                ViewEffects.setRoundedOutline(
                    this,
                    getViewDimen(R.dimen.four_dp, binding.adContainer)
                )
            }
            binding.adContainer.findViewById<View>(R.id.headlineText)?.run {
                ViewEffects.setRoundedOutline(
                    this,
                    getViewDimen(R.dimen.twelve_dp, binding.adContainer)
                )
            }

            // Forwarded only after the ad's views have been styled.
            externalAdListener?.onUserVisibleChanged(visible)
        }

        override fun onDetach(context: Context) {
            StringDecoder.decode("", "")
            StringDecoder.decode(
                "",
                ""
            )
        }

    }
}
