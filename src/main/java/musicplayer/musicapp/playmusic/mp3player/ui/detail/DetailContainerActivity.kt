/*
 * Hosts one detail screen picked by an integer type extra. After signature checks, onCreate reads
 * the type and an id extra from the launching intent and adds the matching fragment to
 * content_view. The add is skipped when the activity is being recreated, so the restored fragment
 * is reused. Launcher, reached through the companion's start and launch, builds that intent from a
 * type and an id. Types 1–4 and 8 read the id as a Long, type 7 as a Directory parcelable, and
 * type 6 ignores it. onDestroy hands the playlist id onward for type 8, and the search action
 * opens SearchActivity.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.detail

import albums.AlbumDetailFragment
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import ui.library.artist.ArtistDetailFragment
import app.ui.special.BaseActivity
import app.bundle.BundleFactory
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.PlayList
import library.folder.FoldersDetailFragment
import app.genre.GenreDetailFragment
import guard.SignatureGuard
import app.hidden.ui.ExplorerFragment
import layout.GlobalLayoutListener
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlayListDailyDetailFragment
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlayListNormaDetailFragment
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistDetailFragment
import musicplayer.musicapp.playmusic.mp3player.ui.search.SearchActivity
import app.security.IntegrityChecker
import strings.StringDecoder
import text.TextEncoding
import java.util.Arrays

class DetailContainerActivity : BaseActivity() {

    /**
     * Holds -1 until onCreate reads the extra; it is kept as a field so onDestroy can tell whether
     * the screen was opened as type 8.
     */
    var detailType = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Compares a slice of the app signature with the expected bytes, either partly at random or in full
        try {
            // Takes the 31 characters at 1956..1986; a shorter signature throws
            // StringIndexOutOfBoundsException, which the catch turns into a failure.
            val signature = SignatureGuard.signature(this).substring(1956, 1987)
            val actual = signature.toByteArray(TextEncoding.CHARSET)
            val expected = "".toByteArray(TextEncoding.CHARSET)
            // The parity of the current millisecond picks between a prefix check and a full
            // Arrays.equals comparison.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Random.nextInt(from, until) excludes until and throws when actual.size / 2 is 0,
                // so very short input also ends in the catch.
                val checkedUntil = SignatureGuard.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    // Reaching past checkedUntil means bytes 0..checkedUntil all matched;
                    // 134217728 is 0x8000000.
                    if (index > checkedUntil) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // The xor is zero only for the 0x8000000 marker, so a mismatch (result 16) fails
                // here and an out-of-range index fails in the catch.
                if ((result xor 0x8000000) != 0) {
                    SignatureGuard.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        // A second, independent check runs before any layout is set.
        IntegrityChecker.verifySignature(this)
        setContentView(R.layout.activity_detail_container)
        // A missing extra reads as 0; finish plus return stops any fragment from being added, and
        // types other than 1–4 and 6–8 match no branch and leave the container empty.
        detailType = intent.getIntExtra(EXTRA_DETAIL_TYPE, 0)
        if (detailType <= 0) {
            finish()
            return
        }
        when (detailType) {
            1 -> {
                intent?.run {
                    // On recreation the FragmentManager restores the fragment itself, and adding
                    // it again would stack a duplicate in content_view.
                    if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                            .add(R.id.content_view, AlbumDetailFragment().apply {
                                arguments = BundleFactory.build(Pair(StringDecoder.decode("", ""), getLongExtra(EXTRA_ID, 0)))
                            }, AlbumDetailFragment::class.simpleName)
                            .commit()
                }
            }

            2 -> {
                intent?.run {
                    if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                            .add(R.id.content_view, ArtistDetailFragment().apply {
                                arguments =
                                        BundleFactory.build(Pair(StringDecoder.decode("", ""), getLongExtra(EXTRA_ID, 0)))
                            }, AlbumDetailFragment::class.simpleName)
                            .commit()
                }
            }
            // Types 3 and 8 share one screen; the id picks the fragment. The daily playlist gets
            // no arguments, and other special ids and normal ids each get the id in their bundle.
            3, 8 -> {
                val id = intent.getLongExtra(EXTRA_ID, 0)


                val fr: androidx.fragment.app.Fragment =
                    if (id == PlayList.SPECIAL_ID_DAILY_PLAYLIST) {
                        PlayListDailyDetailFragment()
                    } else {
                        if (PlayList.isSpecial(id)) {
                            PlaylistDetailFragment().apply { arguments = BundleFactory.build(Pair(StringDecoder.decode("", ""), id)) }
                        } else {
                            PlayListNormaDetailFragment().apply { arguments = BundleFactory.build(Pair(StringDecoder.decode("", ""), id)) }
                        }
                    }

                // The fragment is built even when state is restored, but only committed on first
                // creation.
                if (savedInstanceState == null) supportFragmentManager
                        .beginTransaction()
                        .add(R.id.content_view, fr, fr::class.simpleName)
                        .commit()
            }

            4 -> {

                intent?.run {

                    if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                            .add(R.id.content_view, GenreDetailFragment().apply {
                                arguments = BundleFactory.build(Pair(StringDecoder.decode("", ""), getLongExtra(EXTRA_ID, 0)))
                            }, GenreDetailFragment::class.simpleName)
                            .commit()
                }
            }


            6 -> {
                if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                        .add(R.id.content_view, ExplorerFragment(), ExplorerFragment::class.simpleName)
                        .commit()


                val contentView = findViewById<FrameLayout>(R.id.content_view)
                // This listener is registered on every creation, including recreation, unlike the
                // guarded fragment add.
                contentView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(contentView, contentView))
            }

            7 -> {
                // Without a Directory extra onCreate returns early, leaving the layout set but the
                // container empty and no layout listener attached.
                val file = intent.getParcelableExtra<Directory>(EXTRA_ID) ?: return
                if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                        .add(R.id.content_view, FoldersDetailFragment().apply {
                            arguments = BundleFactory.build(Pair(StringDecoder.decode("", ""), file))
                        }, FoldersDetailFragment::class.simpleName)
                        .commit()


                val contentView = findViewById<FrameLayout>(R.id.content_view)
                contentView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(contentView, contentView))
            }
        }
    }

    override fun onDestroy() {
        // Only type 8 reaches this; it reads the same EXTRA_ID the fragment was built from.
        if (detailType == 8) {
            val id = intent.getLongExtra(EXTRA_ID, 0)

            G0.a_2.a(this).c(
                    Intent(StringDecoder.decode("", "")).apply {
                        putExtra(StringDecoder.decode("", ""), id)
                    })
        }
        // super.onDestroy runs after the intent is handed off, for every type.
        super.onDestroy()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            // The super result is still returned, so the base class also sees the search item and
            // any other items.
            startActivity(Intent(this, SearchActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Properties and the init block run in textual order: EXTRA_DETAIL_TYPE, then init, then
     * LAUNCHER.
     */
    companion object {

        @JvmField
        val EXTRA_DETAIL_TYPE: String = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_ID: String

        init {
            // This decode's result is discarded; only the next call supplies EXTRA_ID.
            StringDecoder.decode("", "")
            EXTRA_ID = StringDecoder.decode("", "")
        }

        @JvmField
        val LAUNCHER = Launcher()


        @JvmStatic
        fun start(activity: Activity, type: Int, id: Any?) {
            activity.apply {
                LAUNCHER.launch(type, this, id)
            }
        }

        fun launch(type: Int, context: Context, id: Any?) = LAUNCHER.launch(type, context, id)
    }

    class Launcher {
        fun launch(type: Int, context: Context, id: Any?) {
            Intent(context, DetailContainerActivity::class.java).apply {
                // Type and id go in as two pairs of one extras bundle, so id must be a type
                // BundleFactory can store and that onCreate later reads back.
                putExtras(BundleFactory.build(Pair(StringDecoder.decode("", ""), type),
                        Pair(StringDecoder.decode("", ""), id)))
            }.run {
                context.startActivity(this)
            }
        }
    }
}
