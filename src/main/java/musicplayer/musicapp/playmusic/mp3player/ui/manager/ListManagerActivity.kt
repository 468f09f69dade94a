/*
 * Hosts one manager fragment picked by an int extra. The values 1 to 5 select albums, artists,
 * folders, genres and PlayListManagerFragmentV2; any other value selects SongsManagerFragment.
 * onCreate first runs a ChecksumGuard byte comparison that calls fail on a mismatch or exception.
 * Only then does it attach ActivityGuard, inflate the shared layout and add the fragment. The
 * folders and genres fragments receive an optional SortStatus parcelable through exceptionBundle.
 * The songs fragment receives the serializable extra stored under dataKey. dispatchTouchEvent
 * hides the keyboard for touches that start outside a focused EditText.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.manager

import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListManagerFragmentV2
import app.manager.songs.SongsManagerFragment
import album.actions.AlbumsManagerFragment
import app.ui.artistmanager.ArtistsManagerFragment
import app.playlist.FoldersManagerFragment
import genre.GenresManagerFragment
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import dev.android.player.framework.storage.sort.data.SortStatus
import java.util.Arrays
import app.ui.special.BaseActivity
import charset.CharsetHolder
import strings.StringDecoder
import guard.ActivityGuard
import checksum.ChecksumGuard
import musicplayer.musicapp.playmusic.mp3player.R

class ListManagerActivity : BaseActivity() {

    /**
     * Works the same way as the other manager activity's handler. The focused EditText is compared
     * against the touch point in screen coordinates, and super is always called afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        try {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                var v = currentFocus ?: return super.dispatchTouchEvent(ev)
                if (v is EditText) {
                    val location = IntArray(2)
                    v.getLocationOnScreen(location)
                    val x = ev.rawX.toInt()
                    val y = ev.rawY.toInt()
                    val left = location[0]
                    val top = location[1]
                    // Touches inside the focused field keep the keyboard open
                    val inside = x >= left && x <= left + v.width &&
                            y >= top && y <= top + v.height
                    if (!inside) {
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
        // Compares a fixed slice of the checker's text with the expected bytes and fails on mismatch
        try {
            // This takes a 31-character slice. A shorter source throws, and the catch counts that
            // as a failure.
            val s = ChecksumGuard.readSource(this).substring(1516, 1547)
            val bytes = s.toByteArray(CharsetHolder.charset)
            val expected = "".toByteArray(CharsetHolder.charset)
            // On even milliseconds only a random-length prefix is checked; on odd milliseconds the
            // whole array is compared.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Only a prefix of random length is compared on this path
                val limit = ChecksumGuard.random.nextInt(0, bytes.size / 2)
                var i = 0
                var result = 0
                // result ends as 0x8000000 when all bytes up to limit match, or 16 at the first
                // differing byte. The XOR test below is nonzero only for 16.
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
                    ChecksumGuard.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                ChecksumGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ChecksumGuard.fail()
        }
        // The guard attaches only after the comparison has run, which is the reverse of the order
        // used in AddSongToPlaylistActivity.
        ActivityGuard.attach(this)
        setContentView(R.layout.activity_common_content)
        try {
            // A missing extra defaults to 0. So missing or unknown types such as 0, 6 or -1 all
            // fall to the songs branch.
            val itemType = intent.getIntExtra(typeKey, 0)
            val f: Fragment = when (itemType) {
                1 -> {
                    AlbumsManagerFragment()
                }

                2 -> {
                    ArtistsManagerFragment()
                }

                3 -> {
                    FoldersManagerFragment().apply {
                        arguments = exceptionBundle()
                    }
                }

                4 -> {
                    GenresManagerFragment().apply {
                        arguments = exceptionBundle()
                    }
                }

                5 -> {
                    PlayListManagerFragmentV2()
                }

                else -> {
                    dataFragment()
                }
            }
            // Adding only when there is no saved state avoids a duplicate after recreation. The
            // fragment's class name is used as the tag.
            if (savedInstanceState == null) supportFragmentManager.commit {
                add(R.id.content_view, f, f.javaClass.simpleName)
            }
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
    }

    /**
     * The serializable extra may be null and is passed on unchanged.
     */
    private fun dataFragment(): Fragment {
        val serializableExtra = intent.getSerializableExtra(dataKey)
        return SongsManagerFragment().apply {
            arguments = Bundle().apply {
                putSerializable(StringDecoder.decode("", ""), serializableExtra)
            }
        }
    }

    /**
     * Always returns a Bundle, which is empty when the intent carries no SortStatus, so these
     * fragments never get null arguments.
     */
    private fun exceptionBundle(): Bundle {
        val status = intent.getParcelableExtra<SortStatus>(sortKey)
        return Bundle().apply {
            status?.let {
                putParcelable(StringDecoder.decode("", ""), status)
            }
        }
    }

    companion object {
        @JvmField
        val dataKey = StringDecoder.decode("", "")

        @JvmField
        val typeKey = StringDecoder.decode("", "")

        @JvmField
        val sortKey = StringDecoder.decode("", "")

        init {
            // Runs once, when the companion object is first loaded.
            StringDecoder.decode("", "")
        }
    }
}
