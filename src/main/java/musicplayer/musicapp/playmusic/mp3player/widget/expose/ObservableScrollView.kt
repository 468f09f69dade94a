/*
 * Tracks whether a tab strip is being dragged, settling or idle, and when scrolling stops it shows
 * a toast for each tab that has newly come into view. A touch-down marks dragging. Scroll
 * callbacks set the state to dragging or settling. Touch-up, cancel and settling scrolls each
 * restart an 80 ms stop message on the main looper. That message moves the state to idle, and
 * entering idle runs reportVisibleTabs, which compares the tabs now in view with the previous
 * report.
 */
package musicplayer.musicapp.playmusic.mp3player.widget.expose

import strings.StringDecoder
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import display.DisplayUtils
import app.prefs.ScreenUtils
import toast.ToastHelper

class ObservableScrollView(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {
  private val handler: Handler
  private var dragging: Boolean = false
  private var scrollState = ScrollState.SCROLL_STATE_IDLE
  /**
   * Holds the positions from the last report and is replaced on each report, so a tab that scrolls
   * out and back in is toasted again.
   */
  private val reportedPositions = LinkedHashSet<Int>()

  /** The tab positions that were in view when the scrolling last stopped. */
  val visiblePositions: Set<Int> get() = reportedPositions

  init {
    // Handles only MSG_SCROLL_STOP and returns false for any other message, leaving it unhandled.
    handler = Handler(Looper.getMainLooper()) { msg: Message ->
      if (msg.what == MSG_SCROLL_STOP) {
        setScrollState(ScrollState.SCROLL_STATE_IDLE)
        return@Handler true
      }
      false
    }
    // Posted so the first report runs after construction has returned.
    post { reportVisibleTabs() }
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    if (ev.action == MotionEvent.ACTION_DOWN) {
      StringDecoder.decode("", "")
      dragging = true
    }
    return super.onInterceptTouchEvent(ev)
  }

  override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt:Int) {
    super.onScrollChanged(l, t, oldl, oldt)
    String.format(StringDecoder.decode("", ""), dragging, oldl, l, oldt, t)
    StringDecoder.decode("", "")

    if (dragging) {
      setScrollState(ScrollState.SCROLL_STATE_DRAGGING)
    } else {
      setScrollState(ScrollState.SCROLL_STATE_SETTLING)
      handler.removeMessages(MSG_SCROLL_STOP)
      // Each settling scroll cancels the pending stop and restarts the delay, so idle comes only
      // after 80 ms with no scroll changes.
      handler.sendEmptyMessageDelayed(MSG_SCROLL_STOP, 80)
    }
  }

  override fun onTouchEvent(ev: MotionEvent): Boolean {
    if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
      StringDecoder.decode("", "")
      dragging = false
      handler.removeMessages(MSG_SCROLL_STOP)
      handler.sendEmptyMessageDelayed(MSG_SCROLL_STOP, 80)
    }
    return super.onTouchEvent(ev)
  }

  private fun setScrollState(newState: Int) {
    // Repeated requests for the current state return early, so one stop gives one report.
    if (scrollState == newState) return
    scrollState = newState
    if (newState == ScrollState.SCROLL_STATE_IDLE) {
      reportVisibleTabs()
    }
  }

  /**
   * Reports each tab that has become visible on screen since the last report.
   */
  fun reportVisibleTabs() {
    try {
      val vis = mutableSetOf<Int>()
      var childCounts = tabCount
      for (i in 0 until childCounts) {
        // Tab views are read from the first child, with index i taken as tab position i.
        val viewGroup = getChildAt(0) as ViewGroup
        val child: View = viewGroup.getChildAt(i) ?: continue
        val location = IntArray(2)
        child.getLocationOnScreen(location)
        // A tab counts when its right edge lies between half its width plus 10 dp and the screen
        // width plus half its width; e.g. with a 1080 px screen and a 200 px tab at x=900, the
        // right edge is 1100 ≤ 1180 and counts.
        if (location[0] + child.width <= ScreenUtils.getScreenWidth(context) + child.width / 2
                && location[0] + child.width >= child.width / 2 + DisplayUtils.dpToPx(10)
        ) {
          vis.add(i)
        }
      }
      for (e in vis.iterator()) {
        if (!reportedPositions.contains(e)) {
          StringDecoder.decode("", "")
          StringDecoder.decode("", "")
          // Positions are shown 1-based, so tab 0 appears as 1.
          ToastHelper.show(StringDecoder.decode("", ""), StringDecoder.decode("", "") + (e + 1))
        }
      }
      reportedPositions.clear()
      reportedPositions.addAll(vis)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  private object ScrollState {
    /**
     * The view is not currently scrolling.
     */
    const val SCROLL_STATE_IDLE = 0

    /**
     * The view is currently being dragged by outside input such as user touch input.
     */
    const val SCROLL_STATE_DRAGGING = 1

    /**
     * The view is currently animating to a final position while not under
     * outside control.
     */
    const val SCROLL_STATE_SETTLING = 2
  }

  interface OnScrollListener

  fun setOnScrollListener(onScrollListener: OnScrollListener?) {
  }

  companion object {
    private const val MSG_SCROLL_STOP = 1
  }
}
