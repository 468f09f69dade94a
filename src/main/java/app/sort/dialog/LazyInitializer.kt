/*
 * Supplies zero-argument values for unrelated callers, chosen by handlerType: view bindings,
 * intent and argument flags, adapters, a shape model, a media session and direct state reads. Each
 * branch casts target to its expected type and returns what it builds, so a wrong target fails
 * with ClassCastException. Branches 0 and 5 return Unit, and every handlerType outside 0 to 23
 * falls to the DeleteSongMixedDialog branch.
 */
package app.sort.dialog

import android.support.v4.media.session.MediaSessionCompat
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.U_2
import app.deletesong.DeleteSongMixedDialog
import app.loading2.ShimmerLoadingView
import app.media.MediaUtils
import app.nowplaying.NowPlayingRectBaseFragment
import app.nowplaying.support.PageScroller
import app.player.service2.MediaMusicService
import app.prefs.AppPrefs
import app.task.RunnableTask
import app.ui.dtap.VolumeChangeView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.inmobi.media.Ej
import com.inmobi.media.Ld_2
import com.inmobi.media.Md_2
import com.inmobi.media.Xn
import com.inmobi.media.ib_2
import com.inmobi.media.w6_2
import com.inmobi.media.z3_2
import genre.GenreAdapter
import genre.GenresManagerFragment
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityFaqBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityLyricsEditBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityNowPlayingThemeBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewSearchBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.RestoreFilePicker
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRResultActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment.RestoreContentFragment
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.faq.FAQActivity
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsEditActivity
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.NowPlayingThemeActivity
import musicplayer.musicapp.playmusic.mp3player.ui.settings.LanguageSelectionActivity
import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity
import musicplayer.musicapp.playmusic.mp3player.view.SearchView
import strings.StringDecoder

class LazyInitializer(@JvmField val target: Any, @JvmField val handlerType: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (handlerType) {
            0 -> {
                with(target as SortDialogFragment) {
                    val snapshot = sortStatus
                    // Stores the same order that updateSelection(-1) would compute: -1 normally, 1
                    // when reversed is set. Only sortItem1 is deselected here.
                    snapshot.order = if (reversed) 1 else -1
                    binding!!.sortItem1.isSelected = false
                }
                return Unit
            }

            1 -> {
                with(target as LanguageSelectionActivity) {
                    // An absent extra yields false.
                    return intent.getBooleanExtra(LanguageSelectionActivity.EXTRA_LARGE_SCREEN, false)
                }
            }

            2 -> {
                with(target as SplashActivity) {
                    // getInstance is called with this activity before the static isFirstRun read,
                    // and its return value is not used.
                    AppPrefs.getInstance(this)
                    return AppPrefs.isFirstRun()
                }
            }

            3 -> {
                with(target as RestoreFilePicker.PickerFragment) {
                    // Null arguments and a missing key both yield false.
                    return arguments?.getBoolean(StringDecoder.decode("", "")) ?: false
                }
            }

            4 -> {
                with(target as SearchView) {
                    // Binds to this already-inflated view instead of inflating a new layout.
                    return ViewSearchBinding.bind(this)
                }
            }

            5 -> {
                // Only checks the target's type; nothing else is done.
                target as androidx.room.g_2
                return Unit
            }

            6 -> {
                with(target as FAQActivity) {
                    // Each call inflates a new binding that is not attached to a parent; the
                    // lyrics and theme branches do the same for their activities.
                    return ActivityFaqBinding.inflate(layoutInflater)
                }
            }

            7 -> {
                with(target as LyricsEditActivity) {
                    return ActivityLyricsEditBinding.inflate(layoutInflater)
                }
            }

            8 -> {
                with(target as BRResultActivity) {
                    // Resolves a colour resource through the activity's context and returns it as
                    // an Int.
                    return getColor(2131099985)
                }
            }

            9 -> {
                with(target as RestoreContentFragment) {
                    // The cast throws if the current state value is null or not a UiState; the
                    // view model branch below has the same requirement.
                    val state = viewModel.stateHolder.state.value as RestoreSelectorViewModel.UiState
                    return state.data
                }
            }

            10 -> {
                with(target as RestoreSelectorViewModel) {
                    return state.value as RestoreSelectorViewModel.UiState
                }
            }

            11 -> {
                with(target as ShimmerLoadingView) {
                    // The radius is read from a dimension resource and applied as a rounded corner
                    // on all four corners.
                    val cornerSize = MediaUtils.getDimension(2131165403, this)
                    return ShapeAppearanceModel.builder()
                        .setAllCorners(CornerFamily.ROUNDED, cornerSize)
                        .build()
                }
            }

            12 -> {
                with(target as WorkDatabase_Impl) {
                    return U_2(this)
                }
            }

            13 -> {
                with(target as GenresManagerFragment) {
                    return GenreAdapter(this)
                }
            }

            14 -> {
                return Ej.m(target as String)
            }

            15 -> {
                return Ld_2.a(target as Ld_2)
            }

            16 -> {
                return Xn.g(target as Xn)
            }

            17 -> {
                return ib_2.d(target as ib_2)
            }

            18 -> {
                return w6_2.a(target as w6_2)
            }

            19 -> {
                return z3_2.a(target as Md_2)
            }

            20 -> {
                with(target as MediaMusicService) {
                    // A new MediaSessionCompat, tagged with the package name, is created each time
                    // this branch runs, so repeated calls give separate sessions.
                    return MediaSessionCompat(this, packageName)
                }
            }

            21 -> {
                with(target as NowPlayingThemeActivity) {
                    return ActivityNowPlayingThemeBinding.inflate(layoutInflater)
                }
            }

            22 -> {
                with(target as VolumeChangeView) {
                    return RunnableTask(this, 9)
                }
            }

            23 -> {
                with(target as NowPlayingRectBaseFragment) {
                    // binding!! throws if the fragment's view has already been destroyed.
                    return PageScroller(binding!!.viewPager, 300L)
                }
            }

            else -> {
                with(target as DeleteSongMixedDialog) {
                    // Missing arguments and a missing entry both give 0.
                    return arguments?.getInt(DeleteSongMixedDialog.ARG_TEXT, 0) ?: 0
                }
            }
        }
    }
}
