/*
 * Runs one of two startup actions, chosen by kind. Kind 0 does MainActivity's creation work. Any
 * other kind casts its arguments to the banner and a byte array and returns the banner class's
 * result. On a first launch (no saved state and not already started), kind 0 logs queue-duration
 * and preference events and clears the store's initialized flag. On every launch it then starts
 * background media loading, starts the sync service, handles the launching intent, and launches an
 * IO startup coroutine and a main one.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main

import albums.MediaLoaderCallable
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import dorvelio.DorveLioStore
import app.util.AppUtils
import com.google.android.play.core.appupdate.d_2
import com.inmobi.ads.InMobiBanner
import strings.StringDecoder
import dev.android.player.framework.storage.sync.MusicSyncService
import app.typeface.SharedHelpers
import app.cache.getPredefinedPlaylists
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import outline.Outlines
import player2.PlayerServiceClient
import rxscope.DisposableRegistry

 class MainActivityLambda(
        val callback: KeyEvent.Callback,
        val cloneable: Cloneable?,
    val kind: Int,
    ) : Function0<Any?> {

    override fun invoke(): Any?  {
        when (kind) {
            0 -> {

                val activity = callback as MainActivity
                val savedInstanceState = cloneable as Bundle?
                activity.initialLaunch =
                    (savedInstanceState == null) && !activity.alreadyStarted.value
                if (activity.initialLaunch) {
                    val service = PlayerServiceClient.service
                    var positionDuration = 0L
                    if (service != null) {
                        try {
                            positionDuration = service.queueDuration
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Truncating division, e.g. 125900 gives 125; it stays 0 when the service is
                    // null or the call throws.
                    val actualPlayedDur = positionDuration / 1000


                    // The duration event is logged only while the player repeats, with an 's'
                    // suffix on the number.
                    if (PlayerServiceClient.isRepeating()){
                        val eventName = StringDecoder.i("", "")
                        val builder = StringBuilder()
                        Outlines.appendWithLabel(actualPlayedDur, "", "", builder)
                        SharedHelpers.logEvent(eventName, builder.append('s').toString())
                    }

                    SharedHelpers.logEvent(
                        StringDecoder.i("", ""),
                        StringDecoder.i("", "") + AppUtils.normalizeCode(AppUtils.getPreferenceString())
                    )
                    DorveLioStore.initialized = false
                }

                // Load media in the background and tie the subscription to the activity
                val subscriber: Disposable = Outlines.prepareFlowable(
                    Flowable.fromCallable(MediaLoaderCallable(2)).subscribeOn(Schedulers.io()), "", ""
                ).subscribe()
                DisposableRegistry.registerInCreate(activity, subscriber)

                // Predefined playlists go to the sync service only on the initial launch; later
                // launches pass null.
                MusicSyncService.Starter.start(
                    activity,
                    if (activity.initialLaunch) getPredefinedPlaylists(activity) else null
                )

                if (activity.intent != null) {
                    activity.handleIntent(activity.intent)
                }

                d_2(24).n(activity, true)

                // This work runs off the main thread, and the startup exception handler in its
                // context receives any uncaught failure in place of the default handler.
                activity.lifecycleScope.launch(
                    Dispatchers.IO + MainActivity.StartupExceptionHandler(CoroutineExceptionHandler.Key),
                    block = MainActivity.IoStartupTask(activity, null)
                )

                // With no dispatcher given, this runs on lifecycleScope's default, the main
                // dispatcher.
                activity.lifecycleScope.launch(block = MainActivity.StartupTask(activity, null))
                // Kind 0 returns Unit; other kinds return whatever the banner call returns.
                return Unit
            }
            else ->  return InMobiBanner.a(
                callback as InMobiBanner, cloneable as ByteArray,
            )
        }

    }
}
