/*
 * Hosts a PlaylistSongsFragment that is given a song id and a boolean flag. The companion's start
 * puts a long and a boolean into the Intent. onCreate attaches SecurityGuard and runs a byte
 * comparison that calls IntegrityChecker.fail on a mismatch or on any exception. It then inflates
 * the shared content layout and copies the two extras into the fragment's arguments, with -1 and
 * false as defaults. dispatchTouchEvent hides the soft keyboard when a touch starts outside the
 * focused text field.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.manager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.commit
import java.util.Arrays
import app.ui.special.BaseActivity
import charset.CharsetHolder
import strings.StringDecoder
import security.SecurityGuard
import integrity.IntegrityChecker
import musicplayer.musicapp.playmusic.mp3player.R

class AddSongToPlaylistActivity : BaseActivity() {

    /** The playlist that songs are added to, when a caller sets it (TaskCallable moves it to the recent ones). */
    @JvmField
    var playList: dev.android.player.framework.data.model.PlayList? = null

    /**
     * Only ACTION_DOWN is examined, so each gesture is judged once at its start. Every path ends
     * in super.dispatchTouchEvent, so normal dispatch still happens. Any exception is printed and
     * swallowed.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        try {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                var v = currentFocus ?: return super.dispatchTouchEvent(ev)
                if (v is EditText) {
                    val location = IntArray(2)
                    // Both the view location and rawX/rawY are screen coordinates, so they share
                    // one frame. For example, with a field at (100, 400) sized 300×50, a touch at
                    // (250, 420) is inside and one at (250, 500) is outside.
                    v.getLocationOnScreen(location)
                    val x = ev.rawX.toInt()
                    val y = ev.rawY.toInt()
                    val left = location[0]
                    val top = location[1]
                    // Touches inside the focused field keep the keyboard open
                    val inside = x >= left && x <= left + v.width &&
                            y >= top && y <= top + v.height
                    if (!inside) {
                        // Focus is cleared before the keyboard is hidden, so the field stops being
                        // the input target.
                        v.clearFocus()
                        val imm =
                            getSystemService(StringDecoder.decode("", "")) as InputMethodManager
                        imm.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SecurityGuard.attach(this)
        // Compares a fixed slice of the checker's text with the expected bytes and fails on mismatch
        try {
            // The slice is 31 characters long. A source shorter than 2364 characters throws here,
            // and the catch below treats that as a failure.
            val s = IntegrityChecker.readSource(this).substring(2333, 2364)
            val bytes = s.toByteArray(CharsetHolder.charset)
            val expected = "".toByteArray(CharsetHolder.charset)
            // The parity of the clock picks one of two comparisons each time the activity is
            // created.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Only a prefix of random length is compared on this path
                val limit = IntegrityChecker.random.nextInt(0, bytes.size / 2)
                var i = 0
                var result = 0
                // result becomes 134217728 (0x8000000) only when indices 0 through limit all
                // match, and 16 at the first mismatch. For example, with limit 2 and three
                // matching bytes, i reaches 3 and result is 0x8000000. XOR with 0x8000000 is zero
                // only in that case, so only a mismatch reaches fail.
                while (true) {
                    if (i > limit) {
                        result = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityChecker.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.fail()
        }
        // The layout is inflated only after the check has run.
        setContentView(R.layout.activity_common_content)
        try {
            // Missing extras fall back to -1 for the id and false for the flag.
            val songId = intent.getLongExtra(songIdKey, -1L)
            val isCurrentPlaylist = intent.getBooleanExtra(flagKey, false)
            val f = PlaylistSongsFragment().apply {
                arguments = Bundle().apply {
                    putLong(StringDecoder.decode("", ""), songId)
                    putBoolean(StringDecoder.decode("", ""), isCurrentPlaylist)
                }
            }
            // The fragment is added only on first creation. After recreation the FragmentManager
            // restores the existing one, and adding again would stack a duplicate. The fragment
            // built above is then simply discarded.
            if (savedInstanceState == null) supportFragmentManager.commit {
                add(R.id.content_view, f, PlaylistSongsFragment::class.java.simpleName)
            }
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
    }

    companion object {
        /**
         * Runs once, when the companion object is first loaded.
         */
        init {
            StringDecoder.decode("", "")
        }

        @JvmField
        val songIdKey = StringDecoder.decode("", "")

        @JvmField
        val flagKey = StringDecoder.decode("", "")

        fun start(context: Context, songId: Long, isCurrentPlaylist: Boolean) {
            context.startActivity(
                Intent(
                    context,
                    AddSongToPlaylistActivity::class.java
                ).apply {
                    putExtra(StringDecoder.decode("", ""), songId)
                    putExtra(StringDecoder.decode("", ""), isCurrentPlaylist)
                })
        }
    }
}
