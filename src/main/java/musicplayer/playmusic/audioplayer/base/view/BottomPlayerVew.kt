/*
 * A compact bottom player bar: it inflates its layout, checks that every required child view
 * exists and wires them into a binding. The play button pauses, resumes or starts playing
 * everything, and a second quick tap inside a 300 ms window plays the previous track. Song,
 * play-state and progress-tick streams are tied to the context's lifecycle and refresh the title,
 * cover, play icon and progress bar. When showPosition is false, a lazily built
 * BottomPlayerDetectorSwitcher is bound on attach and released on detach.
 */
package musicplayer.playmusic.audioplayer.base.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.toast.b_2
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import databinding.ViewBottomPlayerBinding
import dev.android.player.widget.text.MarqueeCompatTextView
import disposables.bindToLifecycle
import io.reactivex.rxjava3.core.BackpressureStrategy
import musicplayer.musicapp.playmusic.mp3player.R
import player.PlayerState
import player.ProgressTicker
import themes.resolveColor
import vg.f_2
import views.setBackgroundTint

class BottomPlayerVew @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs) {
  @JvmField
  val binding: ViewBottomPlayerBinding
  @JvmField
  var pendingAction: Runnable? = null
  /**
   * Read from styleable index 0 (default false); it picks the queue icon and event, and decides
   * whether the detector switcher is used.
   */
  @JvmField
  var showPosition = false

  /**
   * Lazy, so the switcher is only built when attach or detach first reads it, which happens only
   * when showPosition is false.
   */
  @JvmField
  val detectorSwitcherLazy: Lazy<BottomPlayerDetectorSwitcher> = lazy { BottomPlayerDetectorSwitcher(this) }
  private val mDetectorSwitcher: BottomPlayerDetectorSwitcher
    get() = detectorSwitcherLazy.value
  /**
   * Stays 1 for 300 ms after a first quick tap on play, then drops back to 0; while it is 1,
   * another quick tap plays the previous track.
   */
  @JvmField
  var counter = 0

  init {
    // showPosition has to be read before bindViews runs at the end of init, because bindViews uses
    // it to set up the queue button.
    context.obtainStyledAttributes(attrs, R.styleable.BottomPlayerVew).apply {
      showPosition = getBoolean(0, false)
    }.recycle()
    clipChildren = false
    clipToPadding = false
    // The layout is inflated with this view as parent, so the lookups in bindViews find its
    // children.
    LayoutInflater.from(context).inflate(R.layout.view_bottom_player, this)
    binding = bindViews()
  }

  @SuppressLint("CheckResult", "SetTextI18n")
  private fun bindViews(): ViewBottomPlayerBinding {
    val baseline: View? = b_2.m(this, R.id.baseline)
    val container = b_2.m(this, R.id.container) as ConstraintLayout?
    val cover = b_2.m(this, R.id.cover) as ShapeableImageView?
    val play = b_2.m(this, R.id.play) as ImageView?
    val progress = b_2.m(this, R.id.progress) as ProgressBar?
    val queue = b_2.m(this, R.id.queue) as ImageView?
    val title = b_2.m(this, R.id.title) as MarqueeCompatTextView?
    // check if it is not null
    if (baseline == null || container == null || cover == null || play == null
      || progress == null || queue == null || title == null
    ) {
      // report the first view that is missing
      val missingId = when {
        // The first null in this order is reported: if cover and title are both missing, the error
        // names cover.
        baseline == null -> R.id.baseline
        container == null -> R.id.container
        cover == null -> R.id.cover
        play == null -> R.id.play
        progress == null -> R.id.progress
        queue == null -> R.id.queue
        else -> R.id.title
      }
      val resourceName = resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
    return ViewBottomPlayerBinding(this, baseline, container, cover, play, progress, queue, title).also {
      container.setBackgroundTint(resolveColor())
      play.setOnClickListener {
        // The normal toggle runs only if more than 300 ms have passed since the last play time;
        // for example, at 500 ms a tap pauses or resumes.
        if(SystemClock.elapsedRealtime() - AudioPlayerManager.getLastPlayTime() >300) {
          if (isPlaying()) {
            mediaManager().pause()
          } else {
            // An id of -1 is treated as no current song, so the whole list is started instead of
            // resumed.
            if (getCurrentSong().id == -1L) {
              mediaManager().playAll()
            } else {
              mediaManager().resume()
            }
          }
        }else{
          // Example: taps at 100 ms and 250 ms after the last play time; the first sets counter to
          // 1, and the second finds 1 and calls playPrev.
          if(counter == 0) {
            counter++
            Handler().postDelayed(Runnable {
              counter--
            }, 300)
          }else{
            mediaManager().playPrev()
          }
        }
      }
      // init queu
      if(showPosition) {
        // In position mode the button posts PLAYING_QUEUE; otherwise it posts SHOW_QUEUE.
        queue.setImageResource(R.drawable.ic_bottom_postion)
        queue.setOnClickListener {
          eventLiveData.post(AVEvent.Action.PLAYING_QUEUE)
        }
      } else {
        queue.setImageResource(R.drawable.ic_bottom_queue)
        queue.setOnClickListener {
            eventLiveData.post(AVEvent.Action.SHOW_QUEUE)
        }
      }
//binding the view with values
      bindToLifecycle(
        PlayerState.songChanges.r(BackpressureStrategy.LATEST)
          .j(og.b_2.a())
          .n({ song ->
            title.text = song.displayName
            song.loadInto(cover)
          }, { it.printStackTrace() }),
        context
      )

      val stateFlowable = PlayerState.playStateChanges.r(BackpressureStrategy.LATEST)
      bindToLifecycle(
        f_2(stateFlowable)
          .j(og.b_2.a())
          .n({
            // The icon comes from PlayerState.isPlaying, not from the emitted item, so it always
            // shows the current state.
            play.setImageResource(
              if(PlayerState.isPlaying) R.drawable.ic_pause_bottom else R.drawable.ic_play_bottom
            )
          }, { it.printStackTrace() }),
        context
      )

      bindToLifecycle(
        ProgressTicker.Holder.INSTANCE.ticks()
          .p(gh.a_2.c)
          .n({
            // Each tick reads the progress again from the media manager.
            progress.progress = mediaManager().getSongProgress()
          }, { it.printStackTrace() }),
        context
      )

      // Sets the icon once right away, so it matches the state when the view is created.
      play.setImageResource(
        if(PlayerState.isPlaying) R.drawable.ic_pause_bottom else R.drawable.ic_play_bottom
      )
    }
  }

  override fun onAttachedToWindow() {
    if (!showPosition) {
      mDetectorSwitcher.bind(this)
    }
    super.onAttachedToWindow()
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onDetachedFromWindow() {
    if (!showPosition) {
      // release the switcher's detector, handler and touch target
      val switcher = mDetectorSwitcher
      // The detector is cancelled, pending messages are cleared, and the touch listener and
      // listener are detached, so nothing still points back to this view after detach.
      switcher.detector.cancel()
      val handler = switcher.handler
      if (handler != null) {
        handler.removeCallbacksAndMessages(null)
        switcher.handler = null
      }
      val targetView = switcher.targetView
      if (targetView != null) {
        targetView.setOnTouchListener(null)
        switcher.targetView = null
      }
      switcher.listener = null
    }
    super.onDetachedFromWindow()
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
