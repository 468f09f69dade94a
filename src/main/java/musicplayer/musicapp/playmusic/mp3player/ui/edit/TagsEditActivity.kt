/*
 * Hosts one edit fragment, chosen by the EXTRA_TYPE intent extra, for a song, album, artist or
 * genre. onCreate prepares the activity, pads the root layout for the status bar and attaches a
 * keyboard layout listener. On a fresh start it builds the fragment's arguments from the id of the
 * EXTRA_DATA parcelable, plus EXTRA_STRING for songs and albums. A missing or unknown type
 * finishes the activity.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.edit

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.prefs.KeyboardLayoutListener
import app.prefs.KeyboardUtils
import app.prefs.ViewHeightTracker
import app.ui.special.BaseActivity
import app.cache.CacheCleaner
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.Song
import helper.ActivityHelper
import musicplayer.musicapp.playmusic.mp3player.R
import strings.StringDecoder

class TagsEditActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.prepare(this)
        CacheCleaner.clean(this)

        setContentView(R.layout.activity_edit_tags)

        val rootLayout = findViewById<ViewGroup>(R.id.root_layout)
        // rootLayout!! throws if the layout has no root_layout.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout!!, PaddingInsetsListener())

        // Watches the global layout of the content view
        val contentView = findViewById<View>(android.R.id.content)
        // The tracker gets the content view and its layout params, and KeyboardLayoutListener
        // receives it on each global layout pass. Nothing is attached when the content view is
        // null.
        val tracker = ViewHeightTracker()
        if (contentView != null) {
            tracker.view = contentView
            contentView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(tracker))
            tracker.layoutParams = contentView.layoutParams
        }

        // -1 means the extra is missing. Returning finish() ends onCreate before any fragment is
        // added.
        val type = intent.getIntExtra(EXTRA_TYPE, -1)
        if (type == -1)
            return finish()

        // Only on first creation. After recreation the fragment manager restores the earlier
        // fragment, and adding another would stack a second one in root_layout.
        if (savedInstanceState == null) when (type) {
            TYPE_SONG -> {
                val song = intent.getParcelableExtra<Song>(EXTRA_DATA)
                // A missing parcelable yields id 0L instead of failing, and the same holds in each
                // branch below.
                val songId = song?.id ?: 0L
                val data = intent.getStringExtra(EXTRA_STRING)
                val args = bundleOf(StringDecoder.decode("", "") to songId, StringDecoder.decode("", "") to data)
                supportFragmentManager.beginTransaction().add(R.id.root_layout, EditSongFragment().apply {
                    arguments = args
                }, null).commit()
            }
            TYPE_ALBUM -> {
                val album = intent.getParcelableExtra<Album>(EXTRA_DATA)
                val albumId = album?.id ?: 0L
                val data = intent.getStringExtra(EXTRA_STRING)
                val args = bundleOf(StringDecoder.decode("", "") to albumId, StringDecoder.decode("", "") to data)
                supportFragmentManager.beginTransaction().add(R.id.root_layout, EditAlbumFragment().apply {
                    arguments = args
                }, null).commit()
            }
            TYPE_ARTIST -> {
                val artist = intent.getParcelableExtra<Artist>(EXTRA_DATA)
                val artistId = artist?.id ?: 0L
                // Artist and genre editors get only the id; EXTRA_STRING is not read for them.
                val args = bundleOf(StringDecoder.decode("", "") to artistId)
                supportFragmentManager.beginTransaction().add(R.id.root_layout, EditArtistFragment().apply {
                    arguments = args
                }, null).commit()
            }
            TYPE_GENRE -> {
                val genre = intent.getParcelableExtra<Genre>(EXTRA_DATA)
                val genreId = genre?.id ?: 0L
                val args = bundleOf(StringDecoder.decode("", "") to genreId)
                supportFragmentManager.beginTransaction().add(R.id.root_layout, EditGenreFragment().apply {
                    arguments = args
                }, null).commit()
            }
            else -> finish()
        }
    }

    /**
     * Hides the keyboard before the base class tears down.
     */
    override fun onDestroy() {
        KeyboardUtils.hideKeyboardFrom(this)
        super.onDestroy()
    }

    companion object {
        init {
            // decoded value is not kept
            StringDecoder.decode("", "")
        }

        const val TYPE_SONG = 1
        const val TYPE_ALBUM = 2
        const val TYPE_ARTIST = 3
        const val TYPE_GENRE = 4

        @JvmField
        val EXTRA_TYPE = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_DATA = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_STRING = StringDecoder.decode("", "")
    }

    /**
     * Replaces only the top padding with the status-bar inset and keeps start, end and bottom as
     * they are. It returns CONSUMED, marking all insets as used.
     */
    class PaddingInsetsListener : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            v.setPaddingRelative(v.paddingStart, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                    v.paddingEnd, v.paddingBottom)
            return WindowInsetsCompat.CONSUMED
        }
    }
}
