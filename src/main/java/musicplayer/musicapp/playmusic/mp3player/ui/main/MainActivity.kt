package musicplayer.musicapp.playmusic.mp3player.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.album.more.DeferredInit
import app.bootstrap.PriorityDialogCoroutine
import app.bootstrap.ScanHelper
import app.bootstrap.onMainResumeShow
import app.fileutil.FileOpenHelper
import app.model2.ImmersiveActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityMainBinding

/**
 * The main screen: hosts [IndexFragment] (For you, Library, Playlists). Its start-up work is in
 * [MainActivityLambda] (kind 0); the start-up dialogs run in [StartupTask].
 */
class MainActivity : ImmersiveActivity() {

    lateinit var binding: ActivityMainBinding

    /** True when this is the first creation of the screen in this start (not a re-creation). */
    var initialLaunch = false

    /** Started again with [extraKey] set, e.g. after the language was changed. */
    val alreadyStarted: Lazy<Boolean> = lazy { DeferredInit(this, 9).invoke() as Boolean }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.overlayFrame.id, IndexFragment(), INDEX_TAG)
                .commitNow()
        }
        MainActivityLambda(this, savedInstanceState, 0).invoke()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(StartupExceptionHandler(CoroutineExceptionHandler.Key)) {
            onMainResumeShow()
        }
    }

    /** Opens the audio file an outside app handed over (VIEW or SEND); the launcher's intent has no action. */
    fun handleIntent(intent: Intent) {
        if (intent.action == null) return
        val uri = ExternalMusicPlayerActivity.getUriFromIntent(intent) ?: return
        FileOpenHelper.openUri(this, uri)
    }

    val indexFragment: IndexFragment?
        get() = supportFragmentManager.findFragmentByTag(INDEX_TAG) as? IndexFragment

    /** Shows the Library page on its tab [index] (0 songs, 1 folders, 2 albums, 3 artists, 4 genres). */
    fun selectTab(index: Int) {
        val fragment = indexFragment ?: return
        val pager = fragment.binding?.viewPager ?: return
        val listener = IndexPagePostListener(pager, fragment, index)
        if (pager.currentItem == 1) {
            pager.post(LibraryTabSelector(fragment, pager, listener, index))
        } else {
            pager.registerOnPageChangeCallback(listener)
            pager.setCurrentItem(1, false)
        }
    }

    fun setBottomNavVisible(visible: Boolean) {
        indexFragment?.binding?.navigationView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Keeps a failed start-up step from ending the app. */
    class StartupExceptionHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    /** Start-up work off the main thread; what it did is not in this checkout. */
    class IoStartupTask(val activity: MainActivity, val continuation: Continuation<*>?) :
        suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
        }
    }

    /** The start-up dialogs: restore failures, upgrade and the others, then one by priority. */
    class StartupTask(val activity: MainActivity, val continuation: Continuation<*>?) :
        suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val shown = ScanHelper.runStartupFlow(activity, activity.initialLaunch)
            if (!shown) {
                PriorityDialogCoroutine(activity, activity.initialLaunch).invoke(scope)
            }
        }
    }

    companion object {
        @JvmField
        val extraKey: String = "already_started"

        private const val INDEX_TAG = "index"
    }
}
