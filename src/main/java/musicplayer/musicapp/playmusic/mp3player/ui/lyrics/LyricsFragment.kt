/*
 * Shows time-synced lyrics for the playing song, usually inside a NowPlayingContainerFragment, and
 * keeps the seek bar, time labels, play button and lyrics scroll position in step with the player.
 * onViewCreated runs two integrity checks, styles the lyrics view and wires the buttons. It also
 * subscribes to player progress, song changes, play state and LyricsRepository.lyricsUpdates,
 * registering each subscription with FragmentDisposables. Lyrics are requested through
 * LyricsRepository by fetchLyricsFor, onSongLoaded, showLyrics (file import) and save. Results
 * come back through lyricsUpdates, filtered by song path, and end in showLyricsFile or
 * showLyricsError. The latter may open SongInfoEditDialog, or defer it through pendingDialog until
 * onResume allows it.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.lyrics

import actions.CallbackAction
import app.handlers.CallbackAdapter as CallbackConsumer
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.click.UiCallback as FragmentCallbacks
import com.google.android.play.core.appupdate.d_2
import config.RtlConfig
import dev.android.player.framework.data.model.Song
import dev.android.player.lyrics.provider.data.LyricsFile
import direction.RtlUtils
import encoding.AppCharsets
import app.format.TimeFormatter
import graphics.DrawableUtils
import guard.TamperGuard
import app.typeface.SharedHelpers
import analytics.EventTracker
import app.typeface.TypefaceCache
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.flowable.f_2
import io.reactivex.rxjava3.internal.operators.flowable.g_2
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import io.reactivex.rxjava3.internal.operators.flowable.u_2
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import disposables.FragmentDisposables
import app.media3.KindedHolder as LoadingStartConsumer
import app.lyrics.listeners.LyricsActions
import app.lyrics.listeners.LyricsSaveTask
import app.lyrics.listeners.LyricsSeekListener
import app.lyrics.listeners.NotFoundLayoutListener
import lyricsui.SaveErrorLogger
import app.lyrics.listeners.SongInfo
import mapping.SongInfoFunctions
import model.LyricsResult
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentLyricsShowBinding
import app.nowplaying.NowPlayingContainerFragment
import picker.FilePicker
import player.PlayerRemote
import player.ProgressTracker
import app.lyrics.UriFileMapper as ImportedFileMapper
import app.lyrics.FileToLyricsMapper as ImportedLyricsMapper
import app.lyrics.CallbackAdapter as LoadingFinishedAction
import app.lyrics.DataTask as LyricsFileCallable
import app.lyrics.LyricsRepository
import repository.LyricsResultMapper
import app.lyrics.ActionHandler as LyricsUiConsumer
import app.lyrics.ActivityResultHandler as PickedFileCallback
import app.rx.FlowableSupport
import app.bootstrap.SwitchFunction as SearchCallbacks
import security.IntegrityCheck
import Pb.StreamFunctions
import strings.StringDecoder
import textutil.TextJoiner
import bitmaps.ThemeUtils
import app.util.AppUtils
import java.io.File
import java.net.UnknownHostException
import java.util.Arrays
import javax.net.ssl.SSLHandshakeException

class LyricsFragment :Fragment(),LyricsActions {
    /**
     * Non-null only between onCreateView and onDestroyView; nearly every method and stream
     * callback dereferences it with !!, so any of them running outside that window throws
     * NullPointerException.
     */
    var binding: FragmentLyricsShowBinding? = null
    /**
     * Starts from the KEY_SONG argument and is replaced whenever the player emits a song with a
     * different id; its path is what lyrics results are matched against.
     */
    var song: Song?= null
    /**
     * Written only by showLyricsFile, null when nothing is shown; save passes it on, editLyrics
     * attaches it, and the lyricsUpdates handler reads it to decide whether a failure replaces
     * what is on screen.
     */
    private var lyricsFile: LyricsFile? = null

    // Whether the song info dialog may be shown right away
    private var showDialogOnResume = false
    // A dialog request that came while it could not be shown
    private var pendingDialog  = false
    /**
     * Registered as a field initializer so the registration happens before the fragment starts,
     * which registerForActivityResult requires; the result callback ignores whatever
     * LyricsEditActivity returns.
     */
    private val editLauncher:ActivityResultLauncher<Intent> =registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ){

    }
    /**
     * Only with a NowPlayingContainerFragment parent: swaps a LyricsFullScreenFragment carrying
     * the current song into that parent's fr_lyrics container, puts it on the back stack, shows
     * the container and marks full screen. Failures are printed and do not stop the analytics
     * event at the end.
     */
    override fun hideKeyboard() {
        if (parentFragment is NowPlayingContainerFragment) {
            val fragment = LyricsFullScreenFragment()
            fragment.arguments = bundleOf(StringDecoder.decode("", "") to song)
            val container = parentFragment as NowPlayingContainerFragment
            val manager = container.childFragmentManager
            try {
                val transaction = manager.beginTransaction()
                transaction.replace(
                    R.id.fr_lyrics,
                    fragment,
                    NowPlayingContainerFragment.TAG__FRAGMENT_LYRICS_FULL_SCREEN
                )
                transaction.addToBackStack(NowPlayingContainerFragment.BACK_STACK_LYRICS_FULL_SCREEN)
                // commitAllowingStateLoss does not throw when the host has already saved its
                // state; in that case the transaction can be lost on restore.
                transaction.commitAllowingStateLoss()
                container.binding!!.frLyrics.visibility = View.VISIBLE
                // onResume reads this flag, and while it is true the song info dialog is not shown
                // but deferred.
                container.isLyricsFullScreen = true
                try {
                    // Pause the page that is covered by the full screen lyrics
                    val currentItem = container.binding!!.viewPager.currentItem
                    // Looks the visible page up by the tag "f" followed by the current item index;
                    // when no fragment has that tag nothing is paused.
                    val pageFragment = container.childFragmentManager.findFragmentByTag("f" + currentItem)
                    pageFragment?.onPause()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        SharedHelpers.logEvent(StringDecoder.decode("",""),StringDecoder.decode("",""))
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentLyricsShowBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context
        // Integrity check; fail() does not return
        try {
            // Characters 851 until 882, 31 in all; a shorter token makes substring throw, and the
            // catch below treats that as a failed check.
            val token = IntegrityCheck.readToken(context).substring(851, 882)
            val actual = token.toByteArray(AppCharsets.DEFAULT)
            val expected = "".toByteArray(AppCharsets.DEFAULT)
            // On an even millisecond only a random prefix is compared, bytes 0 through limit with
            // limit drawn below actual.size / 2 (for 31 bytes, at most 14, so at most 15 bytes);
            // on an odd one the whole arrays must match.
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = IntegrityCheck.random.nextInt(0, actual.size / 2)
                var index = 0
                var outcome = 0
                // outcome becomes 134217728 once every byte through limit has matched, and 16 at
                // the first mismatch; an index past either array's end throws and lands in the
                // catch.
                while (true) {
                    if (index > limit) {
                        outcome = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        outcome = 16
                        break
                    }
                    index++
                }
                // 134217728 is 0x8000000, so the xor is zero only for the all-matched outcome; 16
                // xor 0x8000000 is non-zero and fails.
                if ((outcome xor 0x8000000) != 0) {
                    IntegrityCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }
        // Second integrity check; fail() does not return
        try {
            // Same prefix-or-whole comparison as the first check, on characters 1991 until 2022 of
            // TamperGuard's token, using TamperGuard's random and fail.
            val token = TamperGuard.readToken(context).substring(1991, 2022)
            val actual = token.toByteArray(AppCharsets.DEFAULT)
            val expected = "".toByteArray(AppCharsets.DEFAULT)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = TamperGuard.random.nextInt(0, actual.size / 2)
                var index = 0
                var outcome = 0
                while (true) {
                    if (index > limit) {
                        outcome = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        outcome = 16
                        break
                    }
                    index++
                }
                if ((outcome xor 0x8000000) != 0) {
                    TamperGuard.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                TamperGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TamperGuard.fail()
        }

        // Styles the lyrics view through its setting object before any lyrics are set; the refresh
        // further down applies the changes.
        val lrcView = binding!!.lrcViewEditMode
        val setting = lrcView.getLrcSetting()
        setting.normalTextColor = requireContext().getColor(R.color.text_primary_color)
        setting.timeTextColor = requireContext().getColor(2131100850)
        setting.currentTextColor = requireContext().getColor(2131100850)
        setting.normalTextSize = d_2.v(18)
        setting.currentTextSize = d_2.v(18)
        setting.isUseCurrentHighLight = false


        setting.timeTextSize = d_2.v(18)

        setting.lineSpaceExtra = d_2.r(20)
        setting.indicatorMargin = d_2.r(18)

        setting.timeTextWidth = d_2.r(40)
        // The current-line width follows the time column width, so both columns line up.
        setting.currentTextWidth = setting.timeTextWidth
        setting.indicatorTextAlign = Paint.Align.CENTER

        setting.indicatorMarkResId = R.drawable.lrc_indicator_dot
        setting.indicatorTextColor = requireContext().getColor(2131100887)

        // Text the view shows when setLrcData receives null or no entries.
        setting.noLrcText = getString(
            R.string.no_lyric
        )

        // Each text role gets its face from TypefaceCache under a decoded name, looked up with the
        // lyrics view's context.
        setting.normalTypeFace = TypefaceCache.getTypeface(
            binding!!.lrcViewEditMode
                .getContext(),
            StringDecoder.decode("", "")
        )
        setting.currentTypeFace = TypefaceCache.getTypeface(
            binding!!.lrcViewEditMode
                .getContext(),
            StringDecoder.decode("", "")
        )
        setting.timeTypeFace = TypefaceCache.getTypeface(
            binding!!.lrcViewEditMode
                .getContext(),
            StringDecoder.decode("", "")
        )
        setting.indicatorTypeFace = TypefaceCache.getTypeface(
            binding!!.lrcViewEditMode
                .getContext(),
            StringDecoder.decode("", "")
        )

        val settingView = binding!!.lrcViewEditMode
        val viewSetting = settingView.lrcContext.setting
        // A face equal to Typeface.DEFAULT is replaced by Typeface.create(face, 0), style 0 being
        // Typeface.NORMAL; any other face is used as it is.
        settingView.noLrcView.typeface =
            if (Typeface.DEFAULT == viewSetting.indicatorTypeFace) Typeface.create(viewSetting.indicatorTypeFace, 0)
            else viewSetting.indicatorTypeFace
        settingView.lrcContext.refresh()
        // Copies the indicator mark, indicator text colour and indicator background from the
        // setting onto the indicator views.
        if (settingView.getLrcSetting() != null) {
            settingView.indicatorMark.setImageResource(settingView.getLrcSetting().indicatorMarkResId)
            settingView.indicatorTime.setTextColor(settingView.lrcContext.setting.indicatorTextColor)
            settingView.indicatorLayout.setBackgroundResource(settingView.lrcContext.setting.indicatorBackgroundResId)
        }

        // Mirrors the playback position onto the seek bar and current-time label on the main
        // thread. LATEST backpressure keeps only the newest position when the UI falls behind, and
        // errors go to ErrorIgnorer.
        val tracker = ProgressTracker.Holder.INSTANCE
        f_2(tracker.progress.toFlowable(BackpressureStrategy.LATEST))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Long> { position ->
                binding!!.seekBarFlat.progress = position.toInt()
                binding!!.tvCur.text =TimeFormatter.format(position)
            }, ErrorIgnorer)
            .let { FragmentDisposables.add(this, it) }


        // Tapping search-by on the not-found layout opens SongInfoEditDialog for the current song,
        // which may be null.
        binding!!
            .layoutFireBase
            .setOnSearchByClickListener { _, _ ->
                SongInfoEditDialog.Companion.show(
                    childFragmentManager,
                    song
                )
            }

        binding!!.btnEdit.setOnClickListener { view: View? ->
            editLyrics()
        }

        // Opens the full screen lyrics through hideKeyboard.
        binding!!.btnFlatLater.setOnClickListener { view: View? ->
            hideKeyboard()
        }
        binding!!.btnUpdateLyrics.setOnClickListener { view: View? ->
            SongInfoEditDialog.Companion.show(
                childFragmentManager,
                song
            )
        }
        // Starts a save of the shown lyrics through save().
        binding!!.btnDelLyricsFrag.setOnClickListener { view: View? ->
            save()
        }
        // A second subscription to the same progress stream keeps the lyrics view scrolled to the
        // playback position; its errors go to ErrorPrinter.
        FlowableSupport.prepare(
            f_2(tracker.progress.toFlowable(BackpressureStrategy.LATEST))
                .subscribeOn(Schedulers.io()),
            "",
            ""
        )
            .subscribe(Consumer<Long> { position: Long ->
                binding!!.lrcViewEditMode
                    .scrollToPosition(position)
            }, ErrorPrinter)
            .let { FragmentDisposables.add(this, it) }

        // Dragging the lyrics to a line seeks the player to that line's time.
        binding!!.lrcViewEditMode
            .setLrcViewSeekListener { view: View?, newProgress: Long ->
                PlayerRemote.seekTo(newProgress)
            }

        // Read before the song-change subscription, so an emission whose id matches the argument
        // song does not clear and reload the lyrics.
        song = arguments?.getParcelable(KEY_SONG)

        // A song with a new id, or the first song when none is set, clears the shown lyrics,
        // starts a search, scrolls to the current position and sets title and artist. Duration and
        // position are refreshed on every emission, including the same song again.
        f_2(PlayerRemote.songChanges.toFlowable(BackpressureStrategy.LATEST))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Song> { newSong ->
                if(song == null || newSong.id != song?.id) {
                    song = newSong
                    showLyricsFile(null)
                    // showLyricsFile(null) has just set lyricsFile to null, so the search for the
                    // new song goes ahead.
                    if(lyricsFile == null) {
                        song?.let {
                            fetchLyricsFor(it)
                        }
                    }
                    val pos = ProgressTracker.Holder.INSTANCE.currentPosition()
                    binding!!.lrcViewEditMode.scrollToPosition(pos)

                    binding!!.tvTitleInfo.text = newSong.title
                    // An artist name of null falls back to a decoded placeholder.
                    binding!!.tvAuthorSoSLy.text = if (newSong.artistName != null) newSong.artistName else StringDecoder.decode("", "")
                }

                // With no song the duration is 0, so the seek bar max and total label become 0.
                val duration =
                    if (song != null) (song!!.duration.toLong()) else 0L
                binding!!.seekBarFlat.max = duration.toInt()
                binding!!.tvTotal.text =TimeFormatter.format(
                    duration
                )

                val position = ProgressTracker.Holder.INSTANCE.currentPosition()

                binding!!.seekBarFlat.progress = position.toInt()
                binding!!.tvCur.text =TimeFormatter.format(position)
            }, ErrorLogger)
            .let { FragmentDisposables.add(this, it) }
        // Does nothing without a song; otherwise toggles play and pause. The icon follows the play
        // state stream below, not this click.
        binding!!.btnFlatFavorite.setOnClickListener(View.OnClickListener { view: View? ->
            var song: Song? = song
            if (song == null) return@OnClickListener
            PlayerRemote.togglePlayPause()
        })
        // Sets the icon from the current play state first, because the stream only reports later
        // changes.
        updateFavoriteIcon(PlayerRemote.isPlaying)
        f_2(PlayerRemote.playStateChanges.toFlowable(BackpressureStrategy.LATEST))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<android.util.Pair<*, *>> { state ->
                updateFavoriteIcon(state.second as Boolean)
            }, ErrorLogger2)
            .let { FragmentDisposables.add(this, it) }
        // The filter runs on the emitting thread, and song can change before the main thread
        // handles the event. The three branches are: user-edited success, plain success, and
        // failure.
        LyricsRepository
            .lyricsUpdates
            .filter { event: LyricsResult ->
                event.songInfo.path == song?.path
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<LyricsResult> { event: LyricsResult? ->
                if (event != null && event.success && event.userEdited) {
                    pendingDialog = false
                    SongInfoEditDialog.Companion.dismissIfShown(childFragmentManager)
                    showLyricsFile(event.lyricsFile)
                    val result = event.songInfo
                    try {
                        val songId = song?.id
                        song?.title = result.title
                        song?.artistName = result.artist
                        m_2(LyricsSaveTask(this, songId, result))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(LyricsUiConsumer(this, 10), SaveErrorLogger)
                            .let { FragmentDisposables.add(this, it) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (event != null && event.success) {
                    pendingDialog = false
                    SongInfoEditDialog.Companion.dismissIfShown(childFragmentManager)
                    showLyricsFile(event.lyricsFile)
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                } else {
                    // A failure shows the error layout when the event's path no longer matches the
                    // current song, or when no lyrics are shown. A failure for the current song
                    // while lyrics are on screen leaves them in place.
                    if (!TextUtils.equals(
                            event?.songInfo?.path,
                            song?.path
                        ) || lyricsFile == null
                    ) {
                        showLyricsError(event)
                    }
                }
            }) { e: Throwable ->
                showLyricsError(null)
                StringDecoder.decode(
                    "",
                    ""
                )
                e.message
            }

            .let { FragmentDisposables.add(this, it) }
        // LyricsSeekListener receives this fragment so seek bar drags can act on it.
        binding!!.seekBarFlat.setOnSeekBarChangeListener(LyricsSeekListener(this))

        // In an RTL locale, with RtlConfig enabled, forces the playback controls, seek bar and
        // time labels to stay left to right so the seek direction and current/total order are not
        // mirrored.
        if (RtlConfig.isEnabled()) {
            if (RtlUtils.isRtl(
                    binding!!.btnFlatLater.context
                )
            ) {
                binding!!.btnFlatLater.layoutDirection = View.LAYOUT_DIRECTION_LTR
                binding!!.btnUpdateLyrics.layoutDirection = View.LAYOUT_DIRECTION_LTR
                binding!!.btnEdit.layoutDirection = View.LAYOUT_DIRECTION_LTR
                binding!!.btnDelLyricsFrag.layoutDirection = View.LAYOUT_DIRECTION_LTR
                binding!!.seekBarFlat.layoutDirection = View.LAYOUT_DIRECTION_LTR
                binding!!.tvCur.layoutDirection = View.LAYOUT_DIRECTION_LTR
                binding!!.tvTotal.layoutDirection = View.LAYOUT_DIRECTION_LTR
                binding!!.btnFlatFavorite.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
        }
        // When AppUtils.currentTheme() equals the decoded theme name, the loading indicator takes
        // the accent colour; otherwise -0x1, which as an ARGB int is opaque white.
        val isLightTheme =
            AppUtils.currentTheme() == StringDecoder.decode("", "")
        if (isLightTheme) {
            binding!!.lrcViewEditMode.setLoadingViewColor(
                ThemeUtils.accentColor(
                    context!!
                )
            )
        } else {
            binding!!.lrcViewEditMode.setLoadingViewColor(-0x1)
        }
    }

    /**
     * Runs LyricsFileCallable on the current lyricsFile (null included) on the io scheduler and
     * chains it with LyricsResultMapper and SongInfoFunctions for a SongInfo snapshot of the song.
     * The result goes to a LyricsSubscriber registered in the shared LyricsRepository.disposables.
     */
    override fun save() {
        val song = SongInfo(song)
        val file = lyricsFile
        val flowable = m_2(LyricsFileCallable(file, 0))
            .e(LyricsResultMapper)
            .c(SongInfoFunctions(song, 1))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val subscriber = LyricsRepository.LyricsSubscriber(
            song,
            LyricsRepository.resultHandler,
            false
        )
        flowable.subscribe(subscriber)
        LyricsRepository.disposables.addAll(subscriber)
        // The shown lyrics and edit buttons are cleared at once; new lyrics appear only when a
        // result arrives through lyricsUpdates.
        showLyricsFile(null)
    }

    /**
     * Builds three picker intents and launches the first one some activity can handle. It then
     * wires the picked item through the import mappers into a LyricsSubscriber, so results arrive
     * through lyricsUpdates like a search. Without a song nothing happens.
     */
    override fun showLyrics() {
        if (song == null) return
        val context = context
        val info = SongInfo(song)
        val callback = FragmentCallbacks(this, 4)
        val subject = PublishSubject.create<Any>()
        val packageManager = context?.packageManager
        val mimeTypes = arrayOf(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        val first = Intent(StringDecoder.decode("", ""))
        first.addCategory(StringDecoder.decode("", ""))
        first.putExtra(StringDecoder.decode("", ""), mimeTypes)
        first.type = StringDecoder.decode("", "")
        val second = Intent(StringDecoder.decode("", ""))
        second.addCategory(StringDecoder.decode("", ""))
        second.putExtra(StringDecoder.decode("", ""), mimeTypes)
        second.type = StringDecoder.decode("", "")
        val third = Intent(StringDecoder.decode("", ""))
        third.addCategory(StringDecoder.decode("", ""))
        third.putExtra(StringDecoder.decode("", ""), mimeTypes)
        third.type = StringDecoder.decode("", "")
        val intents = arrayOf(first, second, third)
        // Launch the first picker intent that some activity can handle
        var index = 0
        try {
            while (true) {
                // When none of the three resolves, or there is no context and so no package
                // manager, the thrown NoSuchElementException is printed. No picker opens, but the
                // import pipeline below is still subscribed.
                if (index >= 3) {
                    throw NoSuchElementException(StringDecoder.decode("", ""))
                }
                val candidate = intents[index]
                val activities = packageManager?.queryIntentActivities(candidate, 64)
                if ((activities?.size ?: 0) > 0) {
                    FilePicker.launch(context, candidate, PickedFileCallback(callback, subject))
                    break
                }
                index++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A PublishSubject does not replay, so the picker's result reaches the subscriber only if
        // it arrives after the subscribe call below.
        val source = subject.toFlowable(BackpressureStrategy.LATEST)
        // The picked item passes StreamFunctions(9), then ImportedFileMapper and
        // ImportedLyricsMapper for this song's info, on the io scheduler before returning to the
        // main thread.
        val mapped = u_2(source, StreamFunctions(9))
            .map(ImportedFileMapper(info))
            .map(ImportedLyricsMapper(info, 0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Each mapped item and any error also call back into the same callback object handed to
        // the picker, with codes 3 and 0.
        val tracked = mapped
            .doOnNext(LoadingStartConsumer(callback, 3))
            .doOnError(LoadingFinishedAction(callback, 0))
        val subscriber = LyricsRepository.LyricsSubscriber(info, LyricsRepository.resultHandler, true)
        tracked.subscribe(subscriber)
        LyricsRepository.disposables.add(subscriber)
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    /**
     * Ignores songs whose path differs from the shown song. Otherwise it searches on the io
     * scheduler with SearchCallbacks hooks attached and clears the shown lyrics until the result
     * arrives; unlike fetchLyricsFor it leaves the shared disposables as they are.
     */
    override fun onSongLoaded(info: SongInfo) {
        if (TextUtils.equals(info.path, song?.path)) {
            val callbacks = SearchCallbacks(6)
            val search = LyricsRepository.searchLyrics(info).subscribeOn(Schedulers.io())
            val tracked = g_2(search, CallbackConsumer(callbacks, 3)).b(CallbackAction(callbacks, 3))
            val subscriber = LyricsRepository.LyricsSubscriber(info, LyricsRepository.resultHandler, true)
            tracked.subscribe(subscriber)
            LyricsRepository.disposables.add(subscriber)
            showLyricsFile(null)
        }
    }


    override fun onResume() {
        super.onResume()
        // True only for a NowPlayingContainerFragment parent that is not in full screen. With any
        // other parent the safe call yields null, and null == false is false.
        showDialogOnResume = (parentFragment as? NowPlayingContainerFragment)?.isLyricsFullScreen == false

        // A dialog deferred by showLyricsError is shown now that the fragment is resumed and not
        // covered by full screen lyrics.
        if (pendingDialog && (parentFragment as? NowPlayingContainerFragment)?.isLyricsFullScreen == false) {
            //Something prevented the dialog from opening when we got an error, try again now
            SongInfoEditDialog.Companion.show(childFragmentManager, song)
            pendingDialog = false
        }
        EventTracker.logScreen(StringDecoder.decode("",""))
    }

    override fun onPause() {
        super.onPause()
        // From here until the next resume, showLyricsError sets pendingDialog instead of opening
        // the dialog.
        showDialogOnResume = false
        SharedHelpers.logEvent(StringDecoder.decode("",""),StringDecoder.decode("",""))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding, so code that runs after this point and uses binding!! throws.
        binding = null
    }


    /**
     * A null file clears the view, hides the edit buttons and reports no lyrics to the parent. A
     * file shows the edit buttons, parses the file on the io scheduler into the view, and reports
     * lyrics right away, before parsing finishes. Analytics by source follow for non-null files.
     */
    fun showLyricsFile(file: LyricsFile?) {
        lyricsFile = file
        // The not-found layout is hidden in both cases; showLyricsError is what brings it back.
        binding!!.layoutFireBase.visibility = View.GONE
        binding!!.lrcViewEditMode.visibility = View.VISIBLE
        if (file == null) {
            binding!!.lrcViewEditMode.setLrcData(null)
            (parentFragment as? NowPlayingContainerFragment)?.onLyricsLoaded(false)
            //Don't show lyrics edit buttons
            binding!!.btnUpdateLyrics.visibility = View.GONE
            binding!!.btnFlatLater.visibility = View.GONE
            binding!!.btnDelLyricsFrag.visibility = View.GONE
            binding!!.btnEdit.visibility = View.GONE
        } else {
            //Show lyrics edit buttons
            binding!!.btnFlatLater.visibility = View.VISIBLE
            binding!!.btnDelLyricsFrag.visibility = View.VISIBLE
            // Files whose sources equal the decoded value offer in-app editing; all others, null
            // sources included, offer the update action instead.
            if (file.sources == StringDecoder.decode("", "")) {
                binding!!.btnEdit.visibility = View.VISIBLE
                binding!!.btnUpdateLyrics.visibility = View.GONE
            } else {
                binding!!.btnEdit.visibility = View.GONE
                binding!!.btnUpdateLyrics.visibility = View.VISIBLE
            }

            val lyricsFile = File(file.path)
            Flowable.just(lyricsFile)
                .map(
                    LyricsFileParser
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Any> { entryList -> binding!!.lrcViewEditMode.setLrcData(entryList as List<Nothing>) }),
                    Consumer<Throwable> { throwable: Throwable ->
                        showLyricsError(null)
                    })

                .let { it1 -> FragmentDisposables.add(this, it1) }
            (parentFragment as? NowPlayingContainerFragment)?.onLyricsLoaded(true)
        }
        if (file == null) return
        SharedHelpers.logEvent(
            StringDecoder.decode(
                "",
                ""
            ), StringDecoder.decode("", "")
        )
        // A null sources logs no source event; each when branch compares by equals, logs one event
        // and returns, and an unmatched source logs nothing more.
        val source = file.sources ?: return
        when (source) {
            StringDecoder.decode("", "") -> {
                SharedHelpers.logEvent(
                    StringDecoder.decode(
                        "",
                        ""
                    ), StringDecoder.decode("", "")
                )
                return
            }

            StringDecoder.decode("", "") -> {
                SharedHelpers.logEvent(
                    StringDecoder.decode(
                        "",
                        ""
                    ), StringDecoder.decode("", "")
                )
                return
            }

            StringDecoder.decode("", "") -> {
                SharedHelpers.logEvent(
                    StringDecoder.decode(
                        "",
                        ""
                    ), StringDecoder.decode("", "")
                )
                return
            }

            StringDecoder.decode("", "") -> {
                SharedHelpers.logEvent(
                    StringDecoder.decode(
                        "",
                        ""
                    ), StringDecoder.decode("", "")
                )
                return
            }

        }
    }
    /**
     * Chooses the network layout for UnknownHostException or SSLHandshakeException and the
     * not-found layout for every other case, null included. It hides the lyrics and edit buttons,
     * may request the song info dialog, and reports no lyrics to the parent.
     */
    fun showLyricsError(info: LyricsResult?) {
        SharedHelpers.logEvent(
            TextJoiner.join(
                "",
                "",
                StringDecoder.decode("", ""),
                "",
                ""
            ), StringDecoder.decode("", "")
        )
        var rateAppHelperFragment: NowPlayingContainerFragment? = null

        // Network failures log one event; other failures with a result and a song log the title
        // and artist joined together; a null result logs only the first event.
        if (info?.error is UnknownHostException)
            SharedHelpers.logEvent(
                StringDecoder.decode(
                    "",
                    ""
                ), StringDecoder.decode("", "")
            )
        else if (info != null && song != null) SharedHelpers.logEvent(
            StringDecoder.decode(
                "",
                ""
            ), song!!.title + "" + song!!.artistName
        )

        val notFoundView = binding!!.layoutFireBase
        val error = info?.error
        val notFoundBinding = notFoundView.binding
        notFoundView.visibility = View.VISIBLE
        if (error !is UnknownHostException && error !is SSLHandshakeException) {
            val icon = notFoundView.context.getDrawable(2131755149)
            // mutate() gives this drawable its own state, so the tint does not change other users
            // of the same resource.
            val overlay = notFoundView.context.getDrawable(2131755148)?.mutate()
            if (overlay != null) {
                if (AppUtils.currentTheme() == StringDecoder.decode("", "")) {
                    overlay.setTint(ThemeUtils.accentColor(notFoundView.context))
                } else {
                    overlay.setTint(-1)
                }
            }
            val topSpace = notFoundBinding.topSpace
            val params = topSpace.layoutParams as LinearLayout.LayoutParams
            // Each layout variant uses its own top margin dimension.
            params.topMargin = notFoundView.resources.getDimensionPixelSize(2131165403)
            topSpace.layoutParams = params
            notFoundBinding.ivEmpty.setImageDrawable(DrawableUtils.combine(icon, overlay))
            notFoundBinding.tvEmptyTitle.setText(2131952382)
            notFoundBinding.btnSearchBy.visibility = View.VISIBLE
            notFoundBinding.tvSearchHint.visibility = View.VISIBLE
            notFoundBinding.btnCheckNetwork.visibility = View.GONE
        } else {
            val icon = notFoundView.context.getDrawable(2131755153)
            val overlay = notFoundView.context.getDrawable(2131755152)?.mutate()
            if (overlay != null) {
                if (AppUtils.currentTheme() == StringDecoder.decode("", "")) {
                    overlay.setTint(ThemeUtils.accentColor(notFoundView.context))
                } else {
                    overlay.setTint(-1)
                }
            }
            notFoundBinding.ivEmpty.setImageDrawable(DrawableUtils.combine(icon, overlay))
            notFoundBinding.tvEmptyTitle.setText(2131952426)
            notFoundBinding.tvSearchHint.visibility = View.GONE
            notFoundBinding.btnSearchBy.visibility = View.GONE
            val topSpace = notFoundBinding.topSpace
            val params = topSpace.layoutParams as LinearLayout.LayoutParams
            params.topMargin = notFoundView.resources.getDimensionPixelSize(2131165583)
            topSpace.layoutParams = params
            notFoundBinding.btnCheckNetwork.visibility = View.VISIBLE
        }
        val notFoundRoot = notFoundBinding.root
        // A new NotFoundLayoutListener is attached to the layout's view tree on every call.
        notFoundRoot.viewTreeObserver.addOnGlobalLayoutListener(NotFoundLayoutListener(notFoundRoot, notFoundView))
        binding!!.lrcViewEditMode.visibility = View.GONE
        binding!!.btnFlatLater.visibility = View.GONE
        binding!!.btnDelLyricsFrag.visibility = View.GONE
        binding!!.btnEdit.visibility = View.GONE
        binding!!.btnUpdateLyrics.visibility = View.GONE


        // Requested for any non-null result that is not user-edited and not UnknownHostException.
        // An SSLHandshakeException still shows the network layout and requests the dialog; a null
        // result never does. While paused or in full screen the request waits in pendingDialog.
        if (info?.error !is UnknownHostException && info != null && !info.userEdited) {
            if (showDialogOnResume) SongInfoEditDialog.Companion.show(
                childFragmentManager,
                song
            )
            else pendingDialog = true
        }

        if ((parentFragment is NowPlayingContainerFragment)) rateAppHelperFragment =
            parentFragment as NowPlayingContainerFragment

        rateAppHelperFragment?.onLyricsLoaded(false)
    }

    /**
     * Needs both a context and a song. Sends the song and, when present, the shown lyrics file as
     * Parcelable extras to LyricsEditActivity through editLauncher.
     */
    fun editLyrics() {
        val song = song
        val file = lyricsFile
        if (context == null || song == null)  // nothing to edit.
            return

        val intent = Intent(context, LyricsEditActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), song as Parcelable)
        if (file != null) {
            intent.putExtra(StringDecoder.decode("", ""), file as Parcelable)
        }
        editLauncher.launch(intent)
    }

    /** Closes the full screen lyrics that this page is shown in. */
    fun close() {
        // Walks up the parent chain to the nearest NowPlayingContainerFragment, so this works when
        // nested deeper; with none found nothing is removed.
        var parent = parentFragment
        while (parent != null && parent !is NowPlayingContainerFragment) {
            parent = parent.parentFragment
        }
        (parent as? NowPlayingContainerFragment)?.removeOverlayFragment(true)
    }

    /**
     * Called with the play state, so true selects the pause icon, or
     * ic_lyrics_favorite_black_next_1 when the decoded theme matches. For example, playing under
     * any other theme shows ic_pause_next.
     */
    fun updateFavoriteIcon(isFavorite: Boolean) {
        val isLightTheme =
            AppUtils.currentTheme() == StringDecoder.decode("", "")
        if (isFavorite) binding!!.btnFlatFavorite.setImageResource(
            if (isLightTheme) R.drawable.ic_lyrics_favorite_black_next_1 else R.drawable.ic_pause_next
        )
        else binding!!.btnFlatFavorite.setImageResource(
            if (isLightTheme) R.drawable.ic_lyrics_play_black_next_1 else R.drawable.ic_play_next
        )
    }

    /** The song whose lyrics are shown. */
    val currentSong: Song?
        get() = song

    /** Seeks the player 10 s back. */
    fun rewind() {
        // Clamped at 0: from 4000 ms the target 4000 - 10000 = -6000 becomes 0.
        PlayerRemote.seekTo(maxOf(0L, ProgressTracker.Holder.INSTANCE.currentPosition() - 10_000L))
    }

    /** Seeks the player 10 s on, at most to the song's end. */
    fun skipForward() {
        // From 175000 ms in a 180000 ms song, 185000 is clamped to 180000; without a song the
        // target itself is used, so no clamp applies.
        val target = ProgressTracker.Holder.INSTANCE.currentPosition() + 10_000L
        val duration = song?.duration?.toLong() ?: target
        PlayerRemote.seekTo(minOf(target, duration))
    }

    /** The show-lyrics entry was clicked: offers the ways to get lyrics ([showLyrics]). */
    fun showLyricsClicked(view: View?) {
        showLyrics()
    }

    /** Searches the lyrics of the shown song again. */
    fun reloadLyrics() {
        song?.let { fetchLyricsFor(it) }
    }

    companion object {
        @JvmField
        val KEY_SONG = StringDecoder.decode("", "")

        /** [KEY_SONG] under the name the other screens use. */
        val ARG_SONG: String get() = KEY_SONG

        @JvmField
        val TAG = StringDecoder.decode("", "")

        /** The same as [fetchLyricsFor]. */
        @JvmStatic
        fun showLyricsFor(song: Song) = fetchLyricsFor(song)

        /**
         * Static so it can start a search without a fragment instance. It clears the shared
         * LyricsRepository.disposables first, and with them the subscribers that save, showLyrics,
         * onSongLoaded and earlier searches put there. It then subscribes a new search on the io
         * scheduler.
         */
        @JvmStatic
        fun fetchLyricsFor(song: Song) {
            SharedHelpers.logEvent(
                StringDecoder.decode(
                    "",
                    ""
                ), StringDecoder.decode("", "")
            )
            val song = SongInfo(song)
            val disposables = LyricsRepository.disposables
            disposables.clear()
            val flowable = LyricsRepository.searchLyrics(song)
                .subscribeOn(Schedulers.io())
            val subscriber = LyricsRepository.LyricsSubscriber(
                song,
                LyricsRepository.resultHandler,
                false
            )
            flowable.subscribe(subscriber)
            disposables.add(subscriber)
        }
    }

}
