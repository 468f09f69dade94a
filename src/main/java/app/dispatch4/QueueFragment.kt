/*
 * Shows the play queue as a draggable song list and keeps it in step with playback. onViewReady
 * sets up the adapter, the drag decoration, the click handlers and two PlaybackEvents streams:
 * song events re-run applyQueue on the adapter's items, and matching intent events call
 * reloadQueue. reloadQueue, also run from onResume when PlayerServiceClient has a service, fills
 * the adapter and then calls applyQueue, which on the first load also fetches an index from
 * IndexCallable and scrolls to it. The needsReload flag lets only that first load scroll and
 * schedule the delayed highlightRunnable. Code that uses the binding must run between onCreateView
 * and onDestroyView.
 */
package app.dispatch4

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.click.ClickActionListener
import app.click.ClickDispatcher
import app.hidden.ui.HiddenSongsDialog
import app.log.logException
import app.model2.ActivityStack
import app.model2.BaseLazyFragment
import app.nav.ToastHelper
import app.prefs.DebouncedClickListener
import app.recycler.ItemDragDecoration
import app.recycler.RecyclerScrollHelper
import app.rx.autoDispose
import util.FastScrollHelper
import app.typeface.SharedHelpers
import app.ui.special.BaseActivity
import dev.android.player.framework.data.model.PlayQueue
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentQueueBinding
import musicplayer.musicapp.playmusic.mp3player.ui.manager.ListManagerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.PlayerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog
import musicplayer.musicapp.playmusic.mp3player.ui.queue.MusicQueueActivity
import player2.PlaybackEvents
import player2.PlayerServiceClient
import strings.StringDecoder

class QueueFragment : BaseLazyFragment() {

  private var _binding: FragmentQueueBinding? = null
  /**
   * Throws a NullPointerException if read before onCreateView or after onDestroyView clears
   * _binding.
   */
  val binding get() = _binding!!
  private val adapterLazy = lazy { SongAdapter() }
  val adapter: SongAdapter get() = adapterLazy.value
  /**
   * Holds the latest queue load, so reloadQueue and onDestroyView can dispose it and only one load
   * is active at a time.
   */
  private var queueSub: LambdaObserver<*>? = null
  /**
   * True until the first reloadQueue call, so only the first load scrolls to the current item and
   * posts the highlight.
   */
  private var needsReload = true
  /**
   * Starts at -1 and changes only when scrollToPosition gets an index other than -1.
   */
  var currentPosition = -1
  private val highlightRunnable = DeferredRunnable(this, 0)


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentQueueBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.song_list, menu)
  }

  override fun onViewReady(view: View, savedInstanceState: Bundle?) {
    (activity as AppCompatActivity?)?.setSupportActionBar(binding.toolbar)

    // keep the toolbar below the status bar
    ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { v, insets ->
      val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
      // Sets the top margin to the status bar inset and returns CONSUMED, so the toolbar's
      // children do not get the insets as well.
      val params = v.layoutParams as ViewGroup.MarginLayoutParams
      params.topMargin = statusBars.top
      v.layoutParams = params
      WindowInsetsCompat.CONSUMED
    }

    adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      override fun onChanged() {
        // Finishes the host activity when the queue becomes empty; showHiddenSuccessToast is still
        // called with true, so the toast goes to the screen below.
        if (adapter.dataCount == 0) activity?.finish()
        val isEmpty = adapter.dataCount == 0
        showHiddenSuccessToast(isEmpty)
      }
    })

    (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

    binding.recyclerView.adapter = adapter
    val decoration = ItemDragDecoration().apply {
      headerId = R.id.appbar_layout
      listener = QueueDragListener(this@QueueFragment)
    }
    binding.recyclerView.apply {
      addItemDecoration(decoration)
      addOnItemTouchListener(decoration)
      addOnScrollListener(decoration.scrollListener)
      FastScrollHelper.attach(this)
    }

    // The adapter's callbacks and the drag listener both keep a reference to this fragment.
    adapter.listener = CallbackAdapter(this)

    binding.secondImage.setOnClickListener(DebouncedClickListener(ClickDispatcher(this, 2)))
    binding.firstImage.setOnClickListener(ClickHandler(this, 0))


    // Uses the adapter's current items rather than reloading, with needsReload false, so a song
    // change never scrolls the list.
    val songSub = PlaybackEvents.songEvents
      .hide()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ _ -> applyQueue(this, adapter.items, false) }, SongErrorLogger)
    autoDispose(this, songSub)

    val actionSub = PlaybackEvents.intentEvents
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ intent: Intent ->
        val action = intent.action
        if (action != StringDecoder.decode("", "") && action != StringDecoder.decode("", "")) {
          return@subscribe
        }
        // Passes the field's current value, which is false after the first reloadQueue call.
        reloadQueue(needsReload)
      }, ActionErrorHandler)
    autoDispose(this, actionSub)

    binding.playerView.onPlayingItemChangedListener = PlayerViewListener(this, 0)
    binding.playerView.setOnClickListener(ClickActionListener(this, 1))
  }

  private fun showHiddenSuccessToast(isEmpty: Boolean) {
    lifecycleScope.launch(Dispatchers.Main) {
      // Does nothing unless HiddenSongsDialog.playerShown is set, and every toast shown here
      // clears it, so each set flag gives at most one toast.
      if (!HiddenSongsDialog.playerShown) return@launch
      if (isEmpty) {
        if (activity != null) {
          // the queue screen is closing, so show the toast on the screen below it
          var target: Activity? = ActivityStack.getInstance().previousActivity
          // If the screen below is itself a queue or player screen, goes one more level down the
          // ActivityStack. If that target is not a BaseActivity, no toast is shown and the flag
          // stays set.
          if (target is MusicQueueActivity || target is PlayerActivity) {
            target = ActivityStack.getInstance().activityBelowPrevious
          }
          val host = target
          if (host is BaseActivity) {
            host.lifecycleScope.launch {
              ToastHelper.show(host, 1)
              HiddenSongsDialog.playerShown = false
            }
          }
        }
      } else {
        activity?.let {
          ToastHelper.show(it, 1)
          HiddenSongsDialog.playerShown = false
        }
      }
    }
  }

  /**
   * The parameter shadows the field. Example: on the first call true is passed, the field becomes
   * false, and the lambda still passes true to applyQueue. Later calls pass false.
   */
  private fun reloadQueue(needsReload: Boolean) {
    // Cancels any load still running so that an older result cannot overwrite a newer one in the
    // adapter.
    queueSub?.dispose()
    if (needsReload) {
      this.needsReload = false
    }
    queueSub = queueSongs()
      .map { items -> items.asSequence().toList() }
      .subscribe({ queue ->
        adapter.setItems(queue)
        applyQueue(this, queue, needsReload)
      }, ListErrorLogger) as LambdaObserver<*>
  }

  /**
   * Computes the index on the io scheduler and handles the result on the main thread, with the
   * subscription passed to autoDispose for this fragment.
   */
  private fun findCurrentIndex(queue: List<Song>, needsReload: Boolean) {
    val indexSub = Flowable.fromCallable(IndexCallable(queue, 0))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ index -> scrollToPosition(index, needsReload) }, CountErrorLogger)
    autoDispose(this, indexSub)
  }

  fun scrollToPosition(index: Int, needsReload: Boolean) {
    // An index of -1 means nothing is scrolled and currentPosition is left as it is.
    if (index != -1) {
      RecyclerScrollHelper.scrollToPosition(index, binding.recyclerView)
      currentPosition = index
    }
    if (index != -1 && needsReload) {
      binding.recyclerView.apply {
        // Removing the runnable before posting it again keeps at most one highlight pending, which
        // then runs 1000 ms after the last qualifying scroll.
        removeCallbacks(highlightRunnable)
        postDelayed(highlightRunnable, 1000L)
      }
    }
  }


  override fun onResume() {
    super.onResume()
    // The options menu is switched on here and off in onPause, so it shows only while the fragment
    // is resumed.
    setHasOptionsMenu(true)
    SharedHelpers.logScreen(StringDecoder.decode("", ""))
    // With no service connected nothing is loaded here, and the list is filled later by a matching
    // intent event.
    if (PlayerServiceClient.service != null) {
      reloadQueue(needsReload)
    }
  }

  override fun onPause() {
    super.onPause()
    setHasOptionsMenu(false)
    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Every branch returns false, including the two that act.
    return when (item.itemId) {
      R.id.action_add_to_playlist -> {
        showAddToPlaylistDialog(adapter.items)
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        false
      }

      R.id.action_create_playlist -> {
        val intent = Intent(hostActivity, ListManagerActivity::class.java).apply {
          // Sends a freshly constructed PlayQueue as a Serializable extra, together with an int
          // extra of 0.
          putExtra(StringDecoder.decode("", ""), PlayQueue() as java.io.Serializable)
          putExtra(StringDecoder.decode("", ""), 0)
        }
        startActivity(intent)
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        false
      }

      else                        -> false
    }
  }

  private fun showAddToPlaylistDialog(items: List<Song>) {
    // The dialog gets only each song's path, in queue order.
    val paths = items.map { it.path }
    AddToPlaylistDialog.show(getChildFragmentManager(), paths, null)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    queueSub?.dispose()
    // Must run before _binding is cleared, because reading binding afterwards would throw.
    binding.recyclerView.removeCallbacks(highlightRunnable)
    _binding = null
  }


  /**
   * Each of the three error loggers passes its own fixed pair of tags to logException with the
   * error.
   */
  object ListErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
      logException("FjA=", "jwf9iiBW", error)
    }
  }

  object SongErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
      logException("NTA=", "Ur5V6EQn", t)
    }
  }

  object CountErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
      logException("CDA=", "Ugxqd1ox", t)
    }
  }

  companion object {

    /**
     * Both subscriptions here are tied to frag through autoDispose, so they end with the fragment
     * and not when the caller returns.
     */
    fun applyQueue(
      frag: QueueFragment,
      queue: List<Song>,
      needsReload: Boolean
    ) {
      // ApplyQueueCallable runs on the io scheduler, and its result is handed to
      // ApplyQueueConsumer on the main thread along with frag and queue.
      val queueSub = Flowable.fromCallable(ApplyQueueCallable(0))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ApplyQueueConsumer(0, frag, queue), PositionErrorLogger)
      autoDispose(frag, queueSub)
      // Only a first load, where needsReload is true, goes on to look up the index and scroll.
      if (needsReload) frag.findCurrentIndex(queue, needsReload)
    }
  }

  // errors of the intent events are ignored
  object ActionErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
  }
}
