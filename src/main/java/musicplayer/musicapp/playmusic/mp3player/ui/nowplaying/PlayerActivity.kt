/*
 * Hosts the now-playing screen by adding one NowPlayingContainerFragment under its class-name tag,
 * which the touch, key and focus handlers later look up by that same tag. A long downward swipe on
 * the container's first page closes the activity, unless the touch started inside the relay view
 * of the first child fragment. setSong keeps at most one background load running in
 * lifecycleScope, and onDestroy cancels it. The playback controller is bound in onStart and
 * unbound in onStop, with this activity as its listener. onCreate also runs two signature
 * comparisons that call fail on a mismatch or on any exception.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.nowplaying

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.model2.ActivityStack
import app.nowplaying.NowPlayingBusinessFragment
import app.nowplaying.NowPlayingContainerFragment
import app.nowplaying.NowPlayingFragmentV2
import app.nowplaying.support.KeyDownListener
import app.nowplaying.support.WindowBgLoadJob
import app.player.service.PlaybackController
import app.typeface.SharedHelpers
import app.ui.special.BaseActivity
import app.util.AppUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.advertise.full.TimedAdPolicy
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import security.IntegrityChecker
import strings.StringDecoder.decode
import verify.TamperChecker
import java.util.Arrays
import kotlin.math.abs
import dev.android.player.framework.data.model.Song

/**
 * Màn hình đang phát: chứa NowPlayingContainerFragment, vuốt xuống để đóng.
 */
class PlayerActivity : BaseActivity(), PlaybackController.PlaybackListener {
    companion object {
        init {
            decode("", "")
        }

        @JvmField
        val extraPosition = decode("", "")
    }

    private var currentSong: Song? = null

    /**
     * Lazy, so the controller is created on the first onStart and the same instance is reused
     * across later start/stop cycles.
     */
    private val controllerLazy = lazy {
        PlaybackController(this)
    }
    val nowPlayingLazy = lazy {
        NowPlayingContainerFragment()
    }
    /**
     * Computed once; getBackgroundDrawable falls back to a black ColorDrawable when this yields
     * null.
     */
    private val defaultDrawableLazy = lazy {
        SharedHelpers.getThemedBrownDrawable()
    }

    /**
     * Holds the single running background load, so setSong can replace it and onDestroy can cancel
     * it.
     */
    private var loadJob: Job? = null

    @JvmField var backgroundDrawable: Drawable? = null

    override fun getBackgroundDrawable(): Drawable? {
        return defaultDrawableLazy.value ?: ColorDrawable(Color.BLACK)
    }

    /**
     * TextUtils.equals treats two nulls as equal, so the result is false when both the stored
     * preference and the constant are null.
     */
    override fun isSourceChanged(): Boolean {
        return !TextUtils.equals(AppUtils.getPreferenceString(), decode("", ""))
    }

    /**
     * A song equal to the current one returns early, so repeated updates for the same track do not
     * restart the load. Cancelling the old job before launching the new one keeps a slower earlier
     * load from finishing after a newer one.
     */
    fun setSong(song: Song) {
        if (song == currentSong) {
            decode("", "")
            return
        }
        if (!isSourceChanged()) {
            decode("", "")
        }
        currentSong = song
        loadJob?.cancel(null)
        loadJob = lifecycleScope.launch { WindowBgLoadJob(this@PlayerActivity, song).loadWindowBg() }
    }

    /**
     * Recorded on ACTION_DOWN and read on ACTION_UP to measure how far the finger moved.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f

    /**
     * Runs before any child view sees the event. Returning true consumes the up event and closes
     * the screen; every other path uses normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.x
                touchDownY = ev.y
            }

            MotionEvent.ACTION_UP -> {
                // Tìm NowPlayingContainerFragment hiện tại
                val containerFragment =
                    supportFragmentManager.findFragmentByTag(NowPlayingContainerFragment::class.java.simpleName) as? NowPlayingContainerFragment

                // 2. Kiểm tra xem có đang ở trang 0 (NowPlayingFragmentV2) hay không
                // Nếu đang ở trang khác, không cho phép vuốt để đóng Activity
                val isAtNowPlayingTab =
                    containerFragment != null && containerFragment.binding!!.viewPager.currentItem == 0

                // Chỉ xử lý logic đóng Activity khi đang ở Tab chính
                if (isAtNowPlayingTab && containerFragment != null) {
                    // 1. Tìm NowPlayingFragmentV2
                    val isInsideHotspotArea = try {
                        // Only the first child fragment is checked. If it is missing, is not
                        // NowPlayingFragmentV2 or is not showing, the touch counts as outside the
                        // hotspot.
                        val fragments = containerFragment.childFragmentManager.fragments
                        if (fragments.isNotEmpty()) {
                            val fragment = fragments[0]

                            if (fragment is NowPlayingFragmentV2) {
                                if (fragment.isShowing()) {
                                    // Lấy toạ độ hotspot
                                    val location = IntArray(2)
                                    val targetView = fragment.binding16?.touchRelayView
                                    targetView?.let { view ->
                                        view.getLocationInWindow(location)
                                        // The bounds are strict and come from the view's position
                                        // in the window. For example, with top 600 and height 200,
                                        // a down at y 650 is inside, while a down at exactly 600
                                        // or 800 is not.
                                        val hotspotTop = location[1]
                                        val hotspotBottom = hotspotTop + view.height

                                        // Chạm trong vùng hotspot thì không đóng Activity
                                        touchDownY > hotspotTop && touchDownY < hotspotBottom
                                    } ?: false
                                } else {
                                    // Cho phép vuốt bình thường
                                    false
                                }
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    } catch (e: Exception) {
                        // Any failure while reading fragments or the binding counts as outside the
                        // hotspot, so the swipe can still close the screen.
                        e.printStackTrace()
                        false
                    }

                    if (isInsideHotspotArea) {
                        return super.dispatchTouchEvent(ev)
                    }

                    // 3. Logic xử lý Swipe
                    val deltaY = ev.y - touchDownY
                    val deltaX = ev.x - touchDownX
                    // Positive deltaY means the finger moved down, measured in pixels. For a down
                    // at y 200: an up at 1100 gives 900 > 800 and closes whatever the sideways
                    // drift. An up at 800 gives 600 > 500 and closes only if the horizontal drift
                    // is under 50, so a drift of 30 closes and 80 does not.
                    val thresholdVertical = 800f
                    val diagonalRatio = 500f
                    if (deltaY > thresholdVertical) {
                        finish()
                        return true
                    } else if (deltaY > diagonalRatio && abs(deltaX) < 50f) {
                        finish()
                        return true
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        // When this is the only activity in ActivityStack, MainActivity is started with CLEAR_TOP
        // before finishing, so closing the player opens the main screen.
        if (ActivityStack.getInstance().activities.size == 1) {
            val i = Intent(this, MainActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(i)
        }
        super.finish()
    }

    /**
     * Set on every page selection and consumed by the next window focus gain.
     */
    private var pendingFocusRestore = false
    override fun onPageSelected(position: Int) {
        pendingFocusRestore = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_st)
        // Passing the launch intent here lets the first launch and later intents share the
        // fragment setup and the event logging.
        onNewIntent(intent)
        TimedAdPolicy.requestShow(this, null)

        // Kiểm tra toàn vẹn ứng dụng: so toàn bộ, hoặc ngẫu nhiên một đoạn đầu
        try {
            // Compares characters 28 until 59 of the signature, 31 characters, with the expected
            // bytes. When the current millisecond is even, only a random prefix is compared;
            // otherwise the full arrays must be equal. Any exception, such as a signature shorter
            // than 59 characters, also leads to fail.
            val actual = IntegrityChecker.readSignature(this).substring(28, 59).toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // nextInt excludes its upper bound. For 31 bytes, size / 2 is 15, so checkUntil is
                // 0 to 14, and the inclusive loop compares 1 to 15 leading bytes.
                val checkUntil = IntegrityChecker.random.nextInt(0, actual.size / 2)
                var matched = true
                for (index in 0..checkUntil) {
                    if (actual[index] != expected[index]) {
                        matched = false
                        break
                    }
                }
                if (!matched) {
                    IntegrityChecker.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.fail()
        }

        try {
            // Same scheme as the check above, applied to characters 1483 until 1514 of this
            // signature, also 31 characters.
            val actual = TamperChecker.readSignature(this).substring(1483, 1514).toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val checkUntil = TamperChecker.random.nextInt(0, actual.size / 2)
                var matched = true
                for (index in 0..checkUntil) {
                    if (actual[index] != expected[index]) {
                        matched = false
                        break
                    }
                }
                if (!matched) {
                    TamperChecker.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                TamperChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TamperChecker.fail()
        }
    }

    override fun onDestroy() {
        loadJob?.cancel(null)
        // Cleared so the destroyed activity no longer references the drawable.
        backgroundDrawable = null
        super.onDestroy()
    }

    /**
     * Forwards the key to every child of the container that implements KeyDownListener. Their
     * results are ignored, and super is always called, so default key handling still runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(NowPlayingContainerFragment::class.java.simpleName) as? NowPlayingContainerFragment
        fragment?.let { container ->
            try {
                container.childFragmentManager.fragments
                    .forEach { current ->
                        if (current is KeyDownListener) {
                            current.onKeyDown(keyCode, event)
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            // Adds the container only when none is registered under the tag. This way a repeated
            // intent, or a fragment restored after recreation, does not produce a duplicate. A
            // failed commit is logged, not rethrown.
            if (supportFragmentManager.findFragmentByTag(NowPlayingContainerFragment::class.java.simpleName) == null) supportFragmentManager.commit {
                val position = intent.getIntExtra(extraPosition, 0)
                add(
                    R.id.root_player,
                    NowPlayingContainerFragment().apply {
                        arguments = bundleOf(decode("", "") to position)
                    }, NowPlayingContainerFragment::class.java.simpleName
                )
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
        // Logs an analytics event chosen by a string extra. An id that matches no branch logs
        // nothing. The first branch logs different arguments on API 33 and above.
        if (intent.hasExtra(decode("", ""))) {
            val id = intent.getStringExtra(decode("", ""))
            when (id) {
                decode("", "") -> {
                    if (Build.VERSION.SDK_INT >= 33) {
                        SharedHelpers.logEvent(
                            decode("", ""),
                            decode("", "")
                        )
                    } else {
                        SharedHelpers.logEvent(
                            decode("", ""),
                            decode("", "")
                        )
                    }
                }

                decode("", "") -> {
                    SharedHelpers.logEvent(
                        decode("", ""),
                        decode("", "")
                    )

                }

                decode("", "") -> {
                    SharedHelpers.logEvent(
                        decode("", ""),
                        decode("", "")
                    )

                }

                decode("", "") -> {
                    SharedHelpers.logEvent(
                        decode("", ""),
                        decode("", "")
                    )

                }

                decode("", "") -> {
                    SharedHelpers.logEvent(
                        decode("", ""),
                        decode("", "")
                    )

                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Logged on every pause, including when the screen is finishing.
        SharedHelpers.logEvent(decode("", ""), decode("", ""))
    }

    override fun onStart() {
        super.onStart()
        // The listener is set before bind, so callbacks that arrive during binding reach this
        // activity.
        controllerLazy.value.listener = this
        controllerLazy.value.bind()
    }

    override fun onStop() {
        super.onStop()
        // Mirrors the bind in onStart; the controller instance is kept for the next start.
        controllerLazy.value.unbind()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs only on the first focus gain after a page selection. It looks for a
        // NowPlayingBusinessFragment among the container's children and marks and shows its guide.
        // The flag is reset even when no such fragment is found.
        if (hasFocus && pendingFocusRestore) {
            val containerFragment = supportFragmentManager
                .findFragmentByTag(NowPlayingContainerFragment::class.java.simpleName)
                    as? NowPlayingContainerFragment
            val businessFragment = containerFragment
                ?.childFragmentManager
                ?.fragments
                ?.firstOrNull { it is NowPlayingBusinessFragment } as? NowPlayingBusinessFragment
            if (businessFragment != null) {
                val guide = businessFragment.toolbarModel
                val key = decode("", "")
                guide.markPending(key)
                guide.showGuide(key)
            }
            // reset để không bị trigger lại các lần focus khác
            pendingFocusRestore = false
        }
    }
}
