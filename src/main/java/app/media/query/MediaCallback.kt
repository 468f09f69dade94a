/*
 * Turns one `kind` code into one of ten callbacks, so a single function type can serve many
 * listeners. Each call casts `target` and the argument to the types that branch expects and runs
 * that branch's work on them. A wrong pairing of kind, target and argument throws
 * ClassCastException. Every branch returns Unit except kind 8, which returns whatever `t2_2.a`
 * gives. The secondary constructor always picks kind 2 and uses its first argument as the target.
 */
package app.media.query

import android.view.View
import android.widget.LinearLayout
import app.analytics.logEvent
import app.dispatch.ErrorDispatcher
import app.dispatch4.DispatchCallable as CallableTask2
import app.dispatch7.ConsumerDispatcher
import app.faq.SongDeleteDialog
import app.hidden.ui.HiddenItemsFragment
import app.player.service2.MediaMusicService
import app.rx.RxHelper
import disposables.DisposableBinder
import app.splash.ThemeApplier
import app.theme.viewmodel.CustomThemeEditViewModel
import app.themeselect.ThemeEditFragment
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.inmobi.media.B6_2
import com.inmobi.media.t2_2
import dev.android.player.app.business.dialog.BaseBottomSheetDialog
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import java.io.File
import media.PlayerHandler
import media.PlayerLog
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentLoadingRecyclerviewBinding
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeDialog
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.RecycleBinActivity
import playback.PlaybackManager
import strings.StringDecoder

class MediaCallback(private val target: Any?, private val kind: Int) : (Any?) -> Any? { constructor(mutex: Xb.b_2, waiter: Xb.b_2.a_2) : this(mutex, 2)

  override fun invoke(it: Any?): Any? {
    return when (kind) {
      // True when the file is gone or the Long stored for its path differs, and a missing key
      // reads as null so it also counts. With map {"/a.mp3"=100}, an existing file and pair
      // ("/a.mp3", 100) gives false, while pair ("/a.mp3", 200) gives true.
      0 -> { val pair = it as Pair<String, Long>; !File(pair.first).exists() || (this.target as Map<String, Long>)[pair.first] != pair.second } 
      1 -> { val receiver = this.target as ThemeEditFragment; val state = it as CustomThemeEditViewModel.ThemeState?; val noValue = ThemeEditFragment.NO_VALUE
        if (state != null) {
          receiver.updateOpacity(); receiver.updateBlur()
          // A null state does nothing, and a non-custom state only refreshes opacity and blur.
          if (state.isCustom) { receiver.hostActivity?.let { activity -> ThemeApplier(activity).applyTheme(false) } }
        }
        Unit
      }
      // The Throwable is only cast and never read, so `g(null)` runs whatever the error was.
      2 -> { val mutex = this.target as Xb.b_2; it as Throwable; mutex.g(null); Unit }
      3 -> { val fragment = this.target as HiddenItemsFragment; val folder = it as Directory
        val binding: FragmentLoadingRecyclerviewBinding? = fragment.binding
        // This guard keeps a second load from starting while the loading view is already showing.
        // A null binding still lets the load run, and then the visibility write does nothing.
        if (binding == null || binding.loadingView.visibility != View.VISIBLE) {
          fragment.binding?.loadingView?.visibility = View.VISIBLE
          val task = CallableTask2(folder, 2)
          val source = m_2(task)
          val prepared = RxHelper.wrap(source.k(mb.a_2.a()), "", "")
          // Results go to ConsumerDispatcher kind 3 and errors to ErrorDispatcher kind 4, both on
          // the same fragment.
          val disposable = prepared.g(ConsumerDispatcher(fragment, 3), ErrorDispatcher(fragment, 4))
          DisposableBinder.bind(fragment, disposable)
        }

        // This runs whether or not a load was started.
        logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        Unit
      }
      4 -> { val receiver = this.target as SongDeleteDialog; val height = it as Int
        val imgOrigWidth: LinearLayout = receiver.binding.answerLayout
        // The height shrinks from `openIndex` to `openIndex - height`, so 300 with an argument of
        // 120 animates to 180.
        SongDeleteDialog.animateHeight(imgOrigWidth, receiver.openIndex, receiver.openIndex - height, null)
        Unit
      }
      5 -> { val receiver: BaseBottomSheetDialog = this.target as UpgradeDialog; it as AppUpdateInfo
        receiver.dismissSafely()
        Unit
      }
      6 -> { val receiver = this.target as RecycleBinActivity; it as Int
        // The Int argument is ignored, and nulling the field lets a later caller tell that no job
        // is running.
        receiver.updateJob?.cancel(null)
        receiver.updateJob = null
        Unit
      }
      7 -> { val receiver = this.target as PlaybackManager; it as List<Song>
        PlayerLog.logTagged("PlaybackManager", "onPlayListChange")
        receiver.postSavePlayList(true)
        receiver.scheduleReset()
        // The new list is handed over through `PlayerHandler.mainHandler` after the save and reset
        // have been scheduled.
        PlayerHandler.mainHandler.post(androidx.fragment.app.b_2(1, receiver, it))
        Unit
      }
      8 -> t2_2.a(this.target as t2_2, it as B6_2)
    else -> { val receiver = this.target as MediaMusicService; it as List<queue.PlayQueueItem>
        // Every kind other than 0 to 8, negatives included, lands here.
        receiver.onPlaylistChanged(it)
        Unit
      }
    }
  }
}
