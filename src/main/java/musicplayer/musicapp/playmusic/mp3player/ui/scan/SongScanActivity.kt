/*
 * Drives the music scan screen, from setup through a running scan to the final song count.
 * onCreate builds the views, runs two startup checks and, on an IO coroutine, batch-inserts songs
 * whose paths pass the include-list filter. The ExportCallback overrides then move the screen
 * along: onClosed starts the looping scan animations and saves the filter settings, onMediaPicked
 * shows progress for each file, and onFilesShared syncs the library, applies exclusions, rescans
 * and shows the result. progressAnimator and the shared AppGlobals instance carry state between
 * these steps, and onDestroy and the back callback stop or guard a scan that has not finished.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.scan

import strings.StringDecoder
import attrs.AttrUtils as ThemeUtils
import analytics.EventTracker as Analytics
import app.media.query.MusicSyncUtil
import app.dispatch4.ClickActionListener
import app.dispatch4.ClickDispatcher2
import app.dispatch6.ActionDialog
import app.dispatch6.EventDispatcher as ActivityFunction
import app.dispatch6.AnimationEndListener
import app.dispatch6.BoundFunction
import Gd.BoundMapper
import app.predicate.FunctionPredicate as BoundPredicate
import app.dispatch6.MapperAdapter as FunctionMapper
import musicplayer.musicapp.playmusic.mp3player.ui.settings.InsetsListener
import Gd.ItemMapper
import app.dispatch6.LayoutSquareListener
import app.dispatch6.ScanResultHandler
import app.dispatch6.SwitchFunction
import app.dispatch6.SwitchingAnimatorUpdateListener
import app.dispatch6.SwitchingFunction1
import app.dispatch6.SwitchingPredicate
import app.prefs.AppPreferences
import I9.PluralUtils
import app.AppContextHolder
import U7.SignatureCheck
import app.ui.special.BaseActivity
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.d_2
import app.share.ExportCallback
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.Song
import f8.IntegrityCheck
import app.export.ExportDialog as ScanPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Arrays
import java.util.Locale
import java.util.stream.Collectors
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityScanMusicBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import music.library.AppGlobals
import app.predicate.FunctionPredicate
import app.fileutil.SongExclusions
import app.library.db.StringBatchWriter
import app.mediacache.CacheConfigLoader

/**
 * Each ExportCallback override writes to binding, which is lateinit and set in onCreate, so none
 * of them may run before onCreate has inflated the layout.
 */
class SongScanActivity : BaseActivity(), ExportCallback {
    /**
     * Stays null until assigned from outside these members; onDestroy and the back callback both
     * check for null before using it.
     */
    var scanPresenter: ScanPresenter? = null
    lateinit var binding: ActivityScanMusicBinding
    /**
     * Created in onClosed and repeats forever, so it runs until onMediaPicked, onFilesShared or
     * onDestroy cancels it.
     */
    var progressAnimator: ValueAnimator? = null
    var scanStarted = false
    var scannedSongs: List<Song>? = null
    /**
     * onCreate overwrites this with a path built from the theme index before any animation reads
     * it.
     */
    var scanAnimationPath: String = StringDecoder.decode("", "")
    var completeAnimationPath: String = StringDecoder.decode("", "")

    init {
        StringDecoder.decode("", "")
    }

    override fun onClosed() {
        binding.button.text = getString(2131952578)
        binding.firstText.text = getString(2131952578)
        binding.secondText.text = ""
        binding.firstText.visibility = View.VISIBLE
        binding.secondText.visibility = View.VISIBLE
        binding.filterPanel.visibility = View.INVISIBLE
        binding.thirdText.visibility = View.INVISIBLE

        // Six integer steps over 3000 ms give a new value about every 600 ms, and each value goes
        // to the update listener.
        progressAnimator = ValueAnimator.ofInt(0, 1, 2, 3, 4, 5)
        progressAnimator?.apply {
            interpolator = LinearInterpolator()
            duration = 3000L
            this.addListener(AnimationEndListener())
            this.addUpdateListener(SwitchingAnimatorUpdateListener(this@SongScanActivity, 0))
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            start()
        }
        // Uses the theme-specific scan animation and loops it until onFilesShared switches to the
        // completion animation.
        binding.animationView.setAnimation(scanAnimationPath)
        binding.animationView.repeatCount = ValueAnimator.INFINITE
        binding.animationView.repeatMode = ValueAnimator.RESTART
        binding.animationView.playAnimation()

        // The filter panel's size and duration are saved under the keys "size" and "duration"
        // before the same properties object is emitted on cacheSubject, so the saved values and
        // the emitted values match.
        val properties = binding.filterPanel.getProperties()
        val prefs = CacheConfigLoader.getPrefs(this)
        val config = properties
        prefs.edit { this@edit.putLong("size", config.size); this@edit.putLong("duration", config.duration); }
        AppGlobals.Holder.instance.cacheSubject.onNext(properties)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tamper check: a slice of the read value must match the expected bytes, otherwise the app aborts.
        try {
            val s = IntegrityCheck.readResource(this).substring(2489, 2520)
            val ks = s.toByteArray()
            val ks0 = "".toByteArray()
            // The clock's parity chooses the comparison: on even milliseconds a random prefix is
            // checked, with n drawn below half the length and the loop running through index n, so
            // n + 1 bytes are compared; on odd milliseconds the whole arrays are compared.
            if (System.currentTimeMillis() % 2L == 0L) {
                val n = IntegrityCheck.random.nextInt(0, ks.size / 2)
                var index = 0
                var rc = 0x8000000
                while (index <= n) {
                    if (ks[index] != ks0[index]) {
                        rc = 16
                        break
                    }
                    index++
                }
                // rc stays 0x8000000 only when every compared byte matches, which makes the xor
                // zero; a mismatch sets rc to 16, the xor becomes nonzero and fail is called.
                if (rc xor 0x8000000 != 0) IntegrityCheck.fail()
            } else if (!Arrays.equals(ks0, ks)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }
        // Follows the same pattern as the block above, using a different source and offsets.
        try {
            val s = SignatureCheck.readResource(this).substring(1484, 1515)
            val ks = s.toByteArray()
            val ks0 = "".toByteArray()
            if (System.currentTimeMillis() % 2L == 0L) {
                val n = SignatureCheck.random.nextInt(0, ks.size / 2)
                var index = 0
                var rc = 0x8000000
                while (index <= n) {
                    if (ks[index] != ks0[index]) {
                        rc = 16
                        break
                    }
                    index++
                }
                if (rc xor 0x8000000 != 0) SignatureCheck.fail()
            } else if (!Arrays.equals(ks0, ks)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }

        binding = ActivityScanMusicBinding.inflate(layoutInflater)

        setContentView(binding.rootLayout)
        // A missing index falls back to 1, and values outside 1..14 are reset to 1; for example,
        // 15 becomes 1 and 7 stays 7.
        var themeIndex = ThemeManager.getSavedBackground().themeIndex ?: 1
        if (themeIndex < 1 || themeIndex > 14) themeIndex = 1
        // The clamped index becomes part of both the scan and completion animation paths, so each
        // theme picks its own pair.
        scanAnimationPath = StringBuilder("").append(themeIndex).append("").toString()
        completeAnimationPath = StringBuilder("").append(themeIndex).append("").toString()
        binding.toolbar.setTitle(R.string.app_name)
        setSupportActionBar(binding.toolbar)
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.toolbar,
            InsetsListener()
        )
        binding.thirdText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.thirdText.paint.isAntiAlias = true
        binding.thirdText.setOnClickListener(ClickActionListener(this, 1))
        binding.button.setOnClickListener(ClickDispatcher2(this, 1))
        binding.animationView.setAnimation(scanAnimationPath)
        val rootView: View = binding.rootLayout
        rootView.viewTreeObserver.addOnGlobalLayoutListener(
            LayoutSquareListener(rootView, this)
        )

        // Registered with this activity as the lifecycle owner, so the dispatcher removes the
        // callback when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressExitCallback())

        // Launched in lifecycleScope, so leaving the screen cancels it; the blocking reads and the
        // database insert stay off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val include =
                AppGlobals.Holder.instance
                    .includeItemsFlow()
                    .b()
            // Only the paths of the include items are kept, and the filter below tests each song
            // against this list.
            val includePaths = include.map { it.path }
            val songsList =
                AppGlobals.Holder.instance
                    .songsFlow()
                    .b()
                    .stream()
                    .filter(SwitchingPredicate(SwitchingFunction1(includePaths, 0), 0))
                    .map(BoundMapper(ItemMapper(0)))
                    .collect(Collectors.toList())
            StringDecoder.decode("", "")
            songsList.toString()
            // An empty filtered list skips the batch insert.
            if (songsList.isNotEmpty()) {
                StringBatchWriter.insertBatch(
                    AppContextHolder.application, songsList
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val globals = AppGlobals.Holder.instance
        val disposable = globals.scanDisposable
        // The shared disposable is disposed and also set to null, so a later scan does not find
        // this screen's finished subscription.
        if (disposable != null) {
            disposable.dispose()
            globals.scanDisposable = null
        }
        // Cancelling the presenter's scope stops its coroutines together with this activity; the
        // null checks allow destruction before any scan has started.
        scanPresenter?.scope?.cancel()
        progressAnimator?.cancel()
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen(StringDecoder.decode("", ""))
    }

    override fun onMediaPicked(progress: Float, path: String?, uri: Uri?, completed: Boolean) {
        progressAnimator?.cancel()
        // The button stays disabled while progress arrives and is enabled again only at the end of
        // onFilesShared.
        binding.button.isEnabled = false
        binding.firstText.text =
            String.format(Locale.ENGLISH, StringDecoder.decode("", ""), (progress * 100).toInt())
        binding.secondText.text = path
    }

    override fun onFilesShared(
        context: Context?,
        diff: List<String>,
        result: List<Pair<String, Uri>>
    ) {
        // Stops the step animation at once, and the rest of the completion work runs on IO.
        progressAnimator?.cancel()
        lifecycleScope.launch(Dispatchers.IO) {
            // Reads an Int from the sync result map; a missing or null entry counts as 0, so the
            // preference write below happens only when the value is positive.
            val added =
                MusicSyncUtil.sync(this@SongScanActivity)[StringDecoder.decode("", "")] as Int? ?: 0
            if (added > 0) {
                AppPreferences.prefs.edit {
                    this@edit.putString(
                        StringDecoder.decode("", ""), StringDecoder.decode("", "")
                    )
                }
            }
            delay(500)

            // Receives this activity's includePaths and excludePaths lists; the event is logged
            // only when the returned count is positive.
            if (SongExclusions.updateExclusions(includePaths, excludePaths) > 0) {
                Analytics.logEvent(
                    StringDecoder.decode("", ""), StringDecoder.decode("", "")
                )
            }
            val db = AppGlobals.Holder.instance

            db
                .songsFlow()
                .b()
                .stream()
                .filter(FunctionPredicate(SwitchFunction(0), 2))
                .filter(BoundPredicate(BoundFunction(this@SongScanActivity, 0), 0))
                .map(FunctionMapper(ActivityFunction(this@SongScanActivity, 0), 0))
                .collect(Collectors.toList())

            // The rescan result decides the message shown, and its size is the count that gets
            // highlighted.
            val songs = db.scanSongs(false)

            // View updates must run on the main thread, so the result is handed back from IO here.
            withContext(Dispatchers.Main) {
                if (songs.isEmpty()) {
                    binding.firstText.setText(R.string.no_songs_found)
                } else {
                    val songsFound =
                        String.format(
                            Locale.ENGLISH,
                            StringDecoder.decode("", ""),
                            songs.size
                        )
                    val songsTxt =
                        PluralUtils.getPluralString(
                            context,
                            R.plurals.songs,
                            songs.size
                        )
                    // The span covers where the formatted count appears inside the plural text;
                    // for example, if that text starts at index 0 and is 2 characters long, the
                    // span covers 0 until 2.
                    val start = songsTxt.indexOf(songsFound)
                    val end = start + songsFound.length
                    val spannable = SpannableString(songsTxt)
                    // The size span makes the count larger, and the color span below paints the
                    // same range with the theme's color5 attribute.
                    spannable.setSpan(
                        AbsoluteSizeSpan(d_2.v(20).toInt()),
                        start,
                        end,
                        0,
                    )
                    spannable.setSpan(
                        ForegroundColorSpan(
                            ThemeUtils.resolveAttribute(
                                ThemeManager.getSavedBackground(),
                                AppContextHolder.application.resources.newTheme(),
                                true,
                                R.attr.color5,
                                true,
                            ).data
                        ),
                        start,
                        end,
                        0,
                    )
                    binding.firstText.text = spannable
                }
                // The progress path line is hidden, and the completion animation plays once
                // because repeatCount is 0.
                binding.secondText.visibility = View.GONE
                binding.animationView.setAnimation(completeAnimationPath)
                binding.animationView.repeatCount = 0
                binding.animationView.playAnimation()
                binding.button.text = getString(2131951875)
                binding.button.isEnabled = true
            }
        }
        // These analytics calls run right away on the calling thread, before the IO work above has
        // finished, and each checked filter box adds one more event.
        Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        if (binding.filterPanel.binding.secondCheckBox.isChecked) {
            Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        if (binding.filterPanel.binding.fourthCheckBox.isChecked) {
            Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        if (binding.filterPanel.binding.thirdCheckBox.isChecked) {
            Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        if (binding.filterPanel.binding.firstCheckBox.isChecked) {
            Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    inner class BackPressExitCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val activity = this@SongScanActivity
            val presenter = activity.scanPresenter
            // While a presenter exists in any state other than 2, Back shows a dialog instead of
            // closing the screen; with no presenter, or in state 2, the activity finishes.
            if (presenter != null && presenter.state != 2) {
                DialogManager.show(activity, ActionDialog())
                return
            }
            activity.finish()
        }
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")

        @JvmField
        val TAG_SCAN: String = StringDecoder.decode("", "")
    }

    /**
     * Filled elsewhere and passed to SongExclusions.updateExclusions in onFilesShared; both lists
     * start empty for every new activity instance.
     */
    val includePaths = ArrayList<String>()
    val excludePaths = ArrayList<String>()

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed, before it reaches STARTED as the activity result API requires.
     */
    val folderPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ScanResultHandler(this, 0)::a
        )
}
