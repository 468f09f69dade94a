/*
 * Caller-side sink that acts on load results only while its fragment's view is alive: flush shows
 * an ad through AdUtils.showAdForKey if the fragment is added and resumed, and onTitleChanged
 * shows nothing. It observes the view lifecycle, and at ON_PAUSE it unregisters and clears its
 * weak reference, after which both callbacks return early.
 */
package musicplayer.musicapp.playmusic.mp3player.advertise.full

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.callback.MessageSink
import com.google.android.play.core.appupdate.d_2
import app.model2.BaseLazyFragment
import strings.StringDecoder
import java.lang.ref.WeakReference

// 实现 MessageSink，并自行实现 LifecycleEventObserver
internal class Listener(baseFragment: BaseLazyFragment) : MessageSink, LifecycleEventObserver {

    /**
     * Weak, so a pending ad callback can't keep the fragment alive.
     */
    val fragmentRef: WeakReference<Fragment> = WeakReference(baseFragment)

    init {
        StringDecoder.decode("", "")
        // 注册到 Fragment 视图的生命周期
        val fragment = fragmentRef.get()
        if (fragment != null) {
            // Reading viewLifecycleOwner needs the fragment's view to exist, so construct this
            // only after the view is created.
            fragment.viewLifecycleOwner.lifecycle.addObserver(this)
        }
    }

    override fun onTitleChanged(msg: String?) {
        val fragment = fragmentRef.get()
        if (fragment?.activity == null) return
        d_2.u().z(StringDecoder.decode("", "") + msg)
    }

    override fun flush() {
        val fragment = fragmentRef.get() ?: return
        val activity = fragment.activity
        if (activity != null && fragment.isAdded && fragment.isResumed) {
            AdUtils.showAdForKey(activity)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        source.toString()
        StringDecoder.decode("", "")
        event.toString()
        if (event == Lifecycle.Event.ON_PAUSE) {
            source.lifecycle.removeObserver(this)
            fragmentRef.clear()
        }
    }
}
