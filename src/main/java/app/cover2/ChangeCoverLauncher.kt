/*
 * Attaches or reuses a headless CoverFragment on the host activity so that cover-change requests
 * can be started through the fragment's activity-result launcher. The constructor looks the
 * fragment up by tag, or adds a new one and runs the add at once, so it is ready when launch is
 * called right after construction. launch logs an analytics event for the item's type, stores the
 * listener on the fragment and starts ContainActivity hosting PickPicContainerFragment with the
 * item in a Bundle. The activity's result goes to the fragment's launcher callback, not back
 * through this class. Failures are written to FileLogger and swallowed rather than thrown.
 */
package app.cover2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import app.AppContextHolder
import analytics.EventTracker as Analytics
import app.valralix.PickPicContainerFragment
import app.prefs.FileLogger
import strings.StringDecoder
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import musicplayer.playmusic.audioplayer.base.ContainActivity

/**
 * 启动页面
 * */
class ChangeCoverLauncher(val context: Context?) {

    private  var coverFragment: CoverFragment? = null

    init {
        try {
            // A context that is not an AppCompatActivity, or is null, gives a null activity, and
            // every fragment-manager call below is then skipped by the safe calls.
            val activity = context as? AppCompatActivity
            if (activity == null) {
                FileLogger.getInstance(AppContextHolder.instance).log(StringDecoder.decode("", "") + context?.javaClass?.simpleName)
            }
            val fragment = activity?.supportFragmentManager?.findFragmentByTag(StringDecoder.decode("", ""))
            // A fragment found under the tag but of another type is neither reused nor replaced,
            // because the creation branch runs only when nothing is found, so coverFragment stays
            // null and launch logs and returns.
            if (fragment != null && fragment is CoverFragment){
                coverFragment = fragment
                FileLogger.getInstance(AppContextHolder.instance).log(StringDecoder.decode("", ""))
            }
            if (fragment == null) {
                // With a null activity this still creates a fragment that is never added; launch
                // then stops at its fragment.activity check.
                val f = CoverFragment()
                coverFragment = f
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state, and executePendingTransactions runs it synchronously so that
                // f.isAdded and f.activity are already set by the time launch runs.
                activity?.supportFragmentManager?.beginTransaction()?.add(f, StringDecoder.decode("", ""))?.commitAllowingStateLoss()
                activity?.supportFragmentManager?.executePendingTransactions()
                FileLogger.getInstance(AppContextHolder.instance).log(StringDecoder.decode("", "") + f.isAdded)
            }
        }catch (e: Exception){
            e.printStackTrace()
            FileLogger.getInstance(AppContextHolder.instance).log(StringDecoder.decode("", "") + e.message)
        }
    }

    /**
     * Items other than the five model types log no analytics event but are still launched.
     */
    fun launch(parcelable: Parcelable, listener: UriListener?) {
        //统计
        when (parcelable){
            is Song -> Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            is Album -> Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            is Artist -> Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            is Genre -> Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            is PlayList -> Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        //兜底
        val fragment = coverFragment ?: run {
            FileLogger.getInstance(AppContextHolder.instance).log(StringDecoder.decode("", "") + parcelable.javaClass.simpleName)
            return
        }
        //入口
        FileLogger.getInstance(AppContextHolder.instance).log(StringDecoder.decode("", "") + parcelable.javaClass.simpleName)
        try {
            //ready
            fragment.resultCallback = listener
            val activity = fragment.activity ?: run {
                FileLogger.getInstance(AppContextHolder.instance).log(StringDecoder.decode("", ""))
                return
            }
            FileLogger.getInstance(AppContextHolder.instance).log(StringDecoder.decode("", "") + parcelable.javaClass.simpleName)
            val data = Bundle()
            data.putParcelable(StringDecoder.decode("", ""), parcelable)
            // Going through the fragment's StartActivityForResult launcher sends the result to
            // that fragment's callback; ContainActivity picks the fragment to host from the class
            // name under EXTRA_FRAGMENT.
            fragment.launcher.launch(
                Intent(
                    activity,
                    ContainActivity::class.java
                ).also { intent ->
                    intent.putExtra(
                        "EXTRA_FRAGMENT",
                        PickPicContainerFragment::class.java.name
                    )
                    // putExtras merges the Bundle holding the item into the intent's existing
                    // extras.
                    intent.putExtras(data)
                }
            )
        }catch (e: Exception){
            e.printStackTrace()
            FileLogger.getInstance(AppContextHolder.instance).log(StringDecoder.decode("", "") + e.message)
        }
    }
}
